/*
 * Holds a reply text and its numeric tag, parsed by Gson.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

data class AnswerResp(
    @SerializedName("reply")
    val reply: String,
    @SerializedName("tag_id")
    val tag: Long
)
