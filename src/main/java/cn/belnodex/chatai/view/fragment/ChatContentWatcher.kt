package cn.belnodex.chatai.view.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import cn.belnodex.chatai.databinding.ItemChatServerBinding
import com.drake.brv.BindingAdapter

/**
 * Follows an answer while its text fades in: when the list rests at its bottom and this row is the
 * last one on screen, the list scrolls by what the row grew below the list's bottom edge.
 */
class ChatContentWatcher(
    private val fragment: ChatFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val binding: ItemChatServerBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!fragment.atBottom) return
        val list = fragment.mViewBinding.mRlv
        // Posted, so the row has been measured with its new text before the gap is read.
        list.post {
            val layoutManager = list.layoutManager as? LinearLayoutManager ?: return@post
            val isLast = holder.layoutPosition == list.adapter?.itemCount?.minus(1)
            if (fragment.atBottom && isLast && layoutManager.isViewPartiallyVisible(binding.root, false, true)) {
                val gap = binding.root.bottom - (list.height - list.paddingBottom)
                if (gap > 0) list.scrollBy(0, gap)
            }
        }
    }
}
