/*
 * Pairs a Long log_id with a Result; @Keep stops shrinking from renaming these fields.
 */
package cn.belnodex.chatai.bean

import androidx.annotation.Keep

@Keep
data class TranslateResult(val log_id: Long, val result: Result)
