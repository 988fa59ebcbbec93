/*
 * Wraps a single jiGuangId string as a request that implements BaseReq.
 */
package cn.belnodex.chatai.network.request

data class BindJiGuangIdReq(
    val jiGuangId: String
) : BaseReq
