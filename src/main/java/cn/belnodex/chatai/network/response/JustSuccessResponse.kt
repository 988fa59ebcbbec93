/*
 * Holds only the status, an optional message and the server time.
 */
package cn.belnodex.chatai.network.response

class JustSuccessResponse(val status: Int, val msg: String?, val serverTime: Long)
