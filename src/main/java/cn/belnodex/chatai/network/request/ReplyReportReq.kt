/*
 * Carries an integer reason and the content; otherReasonStr is empty unless a caller supplies it.
 */
package cn.belnodex.chatai.network.request

data class ReplyReportReq(
    val reason: Int,
    val content: String,
    val otherReasonStr: String = "",
) : BaseReq
