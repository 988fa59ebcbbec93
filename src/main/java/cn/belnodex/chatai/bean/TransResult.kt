/*
 * Pairs two strings, dst and src; @Keep stops code shrinking from renaming them.
 */
package cn.belnodex.chatai.bean

import androidx.annotation.Keep

@Keep
data class TransResult(
    val dst: String,
    val src: String
)
