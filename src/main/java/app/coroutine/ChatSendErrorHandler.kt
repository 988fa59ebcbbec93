/*
 * Turns a failed chat request into UI state. It marks both the question and the reply item as
 * send-failed and stores an error message on the reply. It then posts the pair of their list
 * positions so the chat view can redraw both, and shows a toast. Business errors supply their own
 * message, while IO errors use a generic network string. Other throwable types fall through the
 * when and change nothing.
 */
package app.coroutine

import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.viewmodel.ChatViewModel
import java.io.IOException

class ChatSendErrorHandler(
    private val askItem: ChatItem,
    private val answerItem: ChatItem,
    private val viewModel: ChatViewModel
) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        when (error) {
            is RequestLogicException -> {
                askItem.status = ChatItem.STATUS_SEND_FAILED
                answerItem.status = ChatItem.STATUS_SEND_FAILED
                answerItem.errorMsg = error.errorMsg

                // indexOf returns -1 for an item no longer in allChatData, and the pair is posted
                // even then.
                val askIndex = viewModel.allChatData.indexOf(askItem)
                val answerIndex = viewModel.allChatData.indexOf(answerItem)
                // postValue allows this handler to run off the main thread; observers only see the
                // latest posted pair.
                viewModel.chatUpdateItemIndexSource.postValue(Pair(askIndex, answerIndex))
                viewModel.showToastMsg(error.errorMsg)

                //需要开通vip代码，显示vip开通页
                if (error.errorCode == 2001) {
                    // This is posted after the toast, so the message still appears before the VIP
                    // page opens.
                    viewModel.showVipPageSource.postValue(true)
                }
            }
            is IOException -> {
                askItem.status = ChatItem.STATUS_SEND_FAILED
                answerItem.status = ChatItem.STATUS_SEND_FAILED
                answerItem.errorMsg = App.mGlobalContext.getString(R.string.network_error_try_again_later)

                val askIndex = viewModel.allChatData.indexOf(askItem)
                val answerIndex = viewModel.allChatData.indexOf(answerItem)
                viewModel.chatUpdateItemIndexSource.postValue(Pair(askIndex, answerIndex))
                viewModel.showNetworkErrorToast()
            }
        }
    }
}
