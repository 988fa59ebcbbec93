/*
 * Holds a from value, a to value and a list of TransResult entries.
 */
package cn.belnodex.chatai.bean

data class Result(
    val from: String,
    val to: String,
    val trans_result: List<TransResult>
)
