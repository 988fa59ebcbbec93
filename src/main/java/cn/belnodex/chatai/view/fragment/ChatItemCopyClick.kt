/*
 * Click handler for a chat row that copies the bound ChatItem's content to the clipboard. It then
 * shows a confirmation toast through the fragment's loading helper.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.ChatItem

import com.blankj.utilcode.util.ClipboardUtils
import com.drake.brv.BindingAdapter

class ChatItemCopyClick(private val fragment: ChatFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val chatItem = holder.model as ChatItem
        ClipboardUtils.copyText(chatItem.content)
        fragment.mLoading.showToastMsg(fragment.getString(R.string.content_copied), true, true)
    }
}
