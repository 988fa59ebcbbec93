/*
 * Wraps an integer status, and isOk is true only when status equals 1.
 */
package cn.belnodex.chatai.network.response

data class ContentCheckResp(val status: Int) {
    val isOk get() = status == 1
}
