/*
 * Binds a prompt card: title, optional description, prompt text and at most two tag labels.
 * Description and tag views are hidden when empty, and visibility is set on every path so recycled
 * holders do not show stale values.
 */
package cn.belnodex.chatai.view.fragment

import android.text.TextUtils
import android.view.View
import cn.belnodex.chatai.bean.PromptsItem
import cn.belnodex.chatai.databinding.ItemNormalPromptsBinding
import com.drake.brv.BindingAdapter

internal object PromptItemBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemNormalPromptsBinding>()
        val model = (holder.model as PromptsItem)
        binding.mTitleTv.text = model.title
        // Text is only replaced when a description exists; otherwise the view is hidden, so old
        // text stays invisible.
        if (!TextUtils.isEmpty(model.desc)) {
            binding.mDescTv.text = model.desc
        }
        binding.mDescTv.visibility = if (TextUtils.isEmpty(model.desc)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.mContentTv.text = model.prompt
        val tags = model.tags
        if (tags.isEmpty()) {
            binding.mTag1Tv.visibility = View.GONE
            binding.mTag2Tv.visibility = View.GONE
        } else {
            // Three or more tags still show only the first two; a single tag shows the first label
            // and hides the second.
            if (tags.size >= 2) {
                binding.mTag1Tv.text = tags[0].name
                binding.mTag2Tv.text = tags[1].name
                binding.mTag1Tv.visibility = View.VISIBLE
                binding.mTag2Tv.visibility = View.VISIBLE
            } else {
                binding.mTag1Tv.text = tags[0].name
                binding.mTag1Tv.visibility = View.VISIBLE
                binding.mTag2Tv.visibility = View.GONE
            }
        }
    }
}
