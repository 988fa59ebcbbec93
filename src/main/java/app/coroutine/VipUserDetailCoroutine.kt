/*
 * Refreshes the user detail from the server and ignores the returned value.
 */
package app.coroutine

import cn.belnodex.chatai.viewmodel.VipViewModel

class VipUserDetailCoroutine(private val viewModel: VipViewModel) {

    suspend operator fun invoke() {
        // 重新请求用户信息
        viewModel.mIUserRepository.userDetailByServer()
    }
}
