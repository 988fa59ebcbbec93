/*
 * Parcelable subset of Prompts built by buildPromptsItem, where only thumb can be reassigned.
 */
package cn.belnodex.chatai.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromptsItem(
    val id: Int,
    val title: String,
    val desc: String,
    var thumb: String,
    val prompt: String,
    val tags: List<PromptsTags>
) : Parcelable
