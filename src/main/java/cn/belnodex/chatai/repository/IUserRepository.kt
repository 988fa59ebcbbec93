/*
 * Declares suspending account calls; each takes a Throwable callback that defaults to an empty
 * lambda, so a caller who omits it gets no report of failures.
 */
package cn.belnodex.chatai.repository

import cn.belnodex.chatai.network.request.BindJiGuangIdReq
import cn.belnodex.chatai.network.request.LoginRequest
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.UserDetail

interface IUserRepository {

    /**
     * A caller that omits the callback can detect a failed login only through a null LoginInfo.
     */
    suspend fun login(
        req: LoginRequest,
        exception: (Throwable) -> Unit = {}
    ): LoginInfo?

    /**
     * Null when the request fails, like every result in these repositories.
     */
    suspend fun userDetailByServer(
        exception: (Throwable) -> Unit = {}
    ): UserDetail?

    suspend fun deleteAccount(
        exception: (Throwable) -> Unit = {}
    ): JustSuccessResponse?

    /**
     * 绑定推送设备号
     */
    suspend fun bindJiGuangId(
        req: BindJiGuangIdReq,
        exception: (Throwable) -> Unit = {}
    ): JustSuccessResponse?
}
