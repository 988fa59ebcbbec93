/*
 * Dispatches a throwable by type to two overridable hooks; other throwable types have no effect.
 * The companion holds one shared base-class instance returned by getInstance, while subclasses are
 * created separately.
 */
package cn.belnodex.chatai.network

import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.view.widget.impl.CommonLoading
import com.blankj.utilcode.util.UiMessageUtils
import com.tencent.mmkv.MMKV
import java.io.IOException

/**
 * 默认的请求异常处理：网络异常提示网络错误；业务异常提示服务端消息，登录失效的错误码同时清除本地登录信息
 * 并发送消息 1（退出登录）。子类可覆盖两类异常的处理
 */
open class RequestExceptionHandlerImpl : IRequestExceptionHandler {

    override fun onException(e: Throwable) {
        // IOException subclasses such as socket timeouts match the first branch. The when has no
        // else, so other types do nothing.
        when (e) {
            is IOException -> onNetworkException(e)
            is RequestLogicException -> onLogicException(e)
        }
    }

    open fun onNetworkException(e: IOException) {
        CommonLoading().showNetworkToast()
    }

    open fun onLogicException(e: RequestLogicException) {
        // Removing USER_DETAIL makes MMKV.userDetail() return null afterwards. The toast below is
        // shown whether or not the code triggers logout.
        if (e.errorCode in LOGOUT_CODES) {
            MMKV.defaultMMKV().remove("USER_DETAIL")
            MMKV.defaultMMKV().remove("LOGIN_INFO")
            UiMessageUtils.getInstance().send(MsgKey.KEY_LOG_OUT)
        }
        CommonLoading().showToastMsg(e.errorMsg, true)
    }

    companion object {
        /**
         * 登录失效：用户未知、token 过期、用户被锁定，以及用户信息接口的 1001
         */
        val LOGOUT_CODES = setOf(
            RequestLogicException.CODE_UN_KNOW_USER,
            RequestLogicException.CODE_TOKEN_EXPIRE,
            RequestLogicException.CODE_LOCKED,
            1001
        )

        /**
         * Built once when the companion is first used, so getInstance returns this same base-class
         * object every time, never a subclass.
         */
        private val sharedHandler = RequestExceptionHandlerImpl()

        fun getInstance(): RequestExceptionHandlerImpl = sharedHandler
    }
}
