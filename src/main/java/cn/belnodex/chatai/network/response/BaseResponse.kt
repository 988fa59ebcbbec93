/*
 * Wraps any response as a status code, optional message and typed payload.
 */
package cn.belnodex.chatai.network.response

//{"code":0,"msg":"","data":[......]}
open class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T
) {
    companion object {
        const val STATUS_CODE_SUCCESS = 0 //成功码 0
    }
}
