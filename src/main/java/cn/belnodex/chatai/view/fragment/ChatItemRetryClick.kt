/*
 * Click handler that asks the fragment's chat view model to retry the question named by the
 * clicked ChatItem's tag.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.network.response.ChatItem

import com.drake.brv.BindingAdapter

class ChatItemRetryClick(private val fragment: ChatFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val chatItem = holder.model as ChatItem
        fragment.chatViewModel.retryAsk(chatItem.tag)
    }
}
