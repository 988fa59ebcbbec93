/*
 * Implementations receive a failed request's throwable and decide how to react.
 */
package cn.belnodex.chatai.network

/**
 * 请求异常的统一处理
 */
interface IRequestExceptionHandler {

    fun onException(e: Throwable)
}
