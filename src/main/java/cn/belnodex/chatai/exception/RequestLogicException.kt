/*
 * Turns a server error code, its message and the raw response text into an exception, and can
 * parse that raw text into a type the caller chooses, on demand.
 */
package cn.belnodex.chatai.exception

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils

open class RequestLogicException(val errorCode: Int, val errorMsg: String,
                                 val originJsonStr: String) : Exception() {

    companion object {
        //返回的json不符合预期
        const val CODE_UN_EXPECTED_JSON = 4004

        //通用错误码
        const val ERROR_CODE = 1

        //用户被锁定
        const val CODE_LOCKED = -11001

        //token过期
        const val CODE_TOKEN_EXPIRE = -10022

        //未知用户
        const val CODE_UN_KNOW_USER = -10021
    }

    fun <T> getJsonObj(type: Class<T>): T? {
        // Empty raw text skips parsing and returns null. A parse failure is caught silently and
        // also returns null.
        if (!TextUtils.isEmpty(originJsonStr)) {
            try {
                return GsonUtils.fromJson(originJsonStr, type)
            } catch (e: Exception) {
            }
        }

        return null
    }
}
