/*
 * Wraps the user-related HTTP endpoints as suspend calls that return the parsed response, or null
 * after handing any failure to the caller's exception callback through tryAwait. The user-detail
 * call also keeps MMKV storage in step with the server: a logic error with code 1001 wipes the
 * stored login data and broadcasts a logout, and a successful result is cached and then announced
 * with a refresh message.
 */
package cn.belnodex.chatai.repository.impl

import activity.NotifyModelChangedLambda
import cn.belnodex.chatai.constant.API
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.toMap
import cn.belnodex.chatai.network.request.BindJiGuangIdReq
import cn.belnodex.chatai.network.request.LoginRequest
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.repository.IUserRepository
import com.blankj.utilcode.util.UiMessageUtils
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

/**
 * The opt-in covers typeOf<T>().javaType, which the login and user-detail calls use to build their
 * response parsers.
 */
@OptIn(ExperimentalStdlibApi::class)
class UserRepositoryImpl : IUserRepository {

    override suspend fun login(req: LoginRequest, exception: (Throwable) -> Unit): LoginInfo? {
        // The request fields go into the query string here, whereas bindJiGuangId puts its fields
        // into the form body with addAll.
        return RxHttp.postForm("/login/login").addAllQuery(req.toMap())
            .toAwait(BaseRxHttp.wrapResponseParse<LoginInfo>(typeOf<LoginInfo>().javaType)).tryAwait {
                exception(it)
            }?.apply { encode() }
    }

    override suspend fun deleteAccount(exception: (Throwable) -> Unit): JustSuccessResponse? {
        return RxHttp.postForm("/user/cancelUser").toAwait<JustSuccessResponse>()
            .tryAwait { exception(it) }
    }

    override suspend fun bindJiGuangId(req: BindJiGuangIdReq, exception: (Throwable) -> Unit): JustSuccessResponse? {
        return RxHttp.postForm(API.BIND_PUSH_ID).addAll(req.toMap()).toAwait<JustSuccessResponse>()
            .tryAwait { exception(it) }
    }

    override suspend fun userDetailByServer(exception: (Throwable) -> Unit): UserDetail? {

        return RxHttp.postForm("/user/userDetail")
            .toAwait(BaseRxHttp.wrapResponseParse<UserDetail>(typeOf<UserDetail>().javaType)).tryAwait {
            // The stored data is cleared and the logout is sent before exception(it) runs, so the
            // callback sees an already logged-out state.
            if (it is RequestLogicException && it.errorCode == 1001) {
                MMKV.defaultMMKV().remove("USER_DETAIL")
                MMKV.defaultMMKV().remove("LOGIN_INFO")
                UiMessageUtils.getInstance().send(MsgKey.KEY_LOG_OUT)
            }
            exception(it)
        }?.also {
            val checkModel = MMKV.defaultMMKV().checkModel()
            // The mode flags change only when both conditions hold, and CHECK_MODEL is set to
            // false, so a later refresh skips this branch.
            if (it.isVip && checkModel) {
                MMKV.defaultMMKV().encode("CHECK_MODEL", false)
                MMKV.defaultMMKV().encode("IS_GO_INTO_CORE_MODE", true)
                // Activities and fragment managers are touched here, so the notification runs on
                // the main thread.
                // Only top-level fragments of a BaseActivity are notified, not nested child
                // fragments.
                withContext(Dispatchers.Main) {
                    NotifyModelChangedLambda(false).notifyActivities()
                }
            }
        }?.also {
            // This runs for every successful result, after any mode-change notification has
            // completed.
            MMKV.defaultMMKV().encode("USER_DETAIL", it)
            UiMessageUtils.getInstance().send(MsgKey.KEY_USER_DETAIL_REFRESH)
        }

    }
}
