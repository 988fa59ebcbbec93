/*
 * Handles login failures. Loading is hidden for any error. Business errors then toast the server's
 * message, IO errors toast a generic network message, and other types get only the hide.
 */
package app.coroutine

import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.viewmodel.UserViewModel
import java.io.IOException

class LoginErrorHandler(private val viewModel: UserViewModel) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        viewModel.hideLoading()
        when (error) {
            is RequestLogicException -> {
                //error login
                viewModel.showToastMsg(error.errorMsg)
            }
            is IOException -> {
                // network error
                viewModel.showNetworkErrorToast()
            }
        }
    }
}
