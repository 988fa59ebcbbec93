package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.ChatItem
import com.drake.brv.BindingAdapter
import com.blankj.utilcode.util.ClipboardUtils

internal class AssistantFragmentInitChatListOnCopy(private val fragment: AssistantFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    /**
     * The viewId argument is unused. The copied text comes from the holder's own model, then a
     * confirmation toast is shown.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        ClipboardUtils.copyText(holder.getModel<ChatItem>().content)
        fragment.mLoading.showToastMsg(fragment.getString(R.string.content_copied), true, true)
    }
}
