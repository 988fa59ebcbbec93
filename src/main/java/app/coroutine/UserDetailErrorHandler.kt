/*
 * Handles failures of the user-detail request. Loading is hidden for every error. Business errors
 * then toast their server message, IO errors toast a network message, and other types show
 * nothing.
 */
package app.coroutine

import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.viewmodel.UserViewModel
import java.io.IOException

class UserDetailErrorHandler(private val viewModel: UserViewModel) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        viewModel.hideLoading()
        when (error) {
            is RequestLogicException -> {
                viewModel.showToastMsg(error.errorMsg)
            }
            is IOException -> {
                viewModel.showNetworkErrorToast()
            }
        }
    }
}
