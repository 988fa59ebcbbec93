/*
 * Wraps one content string, which is empty when none is given.
 */
package cn.belnodex.chatai.bean

data class InterruptContent(
    val content: String = ""
)
