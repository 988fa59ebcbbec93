package cn.belnodex.chatai.repository

import cn.belnodex.chatai.network.request.LoginRequest
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.UserDetail

interface IUserRepository {

    suspend fun login(
        req: LoginRequest,
        exception: (Throwable) -> Unit = {}
    ): LoginInfo

    /**
     * The only nullable result in these repositories, so callers must handle null.
     */
    suspend fun userDetailByServer(
        exception: (Throwable) -> Unit = {}
    ): UserDetail?

    suspend fun deleteAccount(
        exception: (Throwable) -> Unit = {}
    ): JustSuccessResponse
}
