/*
 * Logs in, then fetches the server-side user detail and posts it. Each step gets its own error
 * handler, and a null result from either step ends the sequence before loading is hidden here.
 */
package app.coroutine

import cn.belnodex.chatai.network.request.LoginRequest
import cn.belnodex.chatai.viewmodel.UserViewModel

class LoginCoroutine(private val viewModel: UserViewModel, private val request: LoginRequest) {
    suspend operator fun invoke() {
        viewModel.mUserRepository.login(request, LoginErrorHandler(viewModel)) ?: return

        // 请求服务端用户信息
        val userDetail = viewModel.mUserRepository.userDetailByServer(UserDetailErrorHandler(viewModel)) ?: return

        // 关闭加载动画
        viewModel.hideLoading()

        //回调用户信息
        viewModel.userDetailSource.postValue(userDetail)
    }
}
