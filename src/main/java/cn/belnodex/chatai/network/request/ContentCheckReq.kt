/*
 * Wraps one content string as a request; unlike its neighbours, it does not implement BaseReq.
 */
package cn.belnodex.chatai.network.request

data class ContentCheckReq(
    val content: String
)
