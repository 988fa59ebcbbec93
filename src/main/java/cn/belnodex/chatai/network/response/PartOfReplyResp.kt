/*
 * Gson maps the snake_case keys tag_id, is_done and replace_reply onto camelCase fields, and
 * isDone stays an Int rather than a Boolean.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

data class PartOfReplyResp(
    val reply: String,
    @SerializedName("tag_id")
    val tagId: Long,
    @SerializedName("is_done")
    val isDone: Int,
    // may be absent from the response
    @SerializedName("replace_reply")
    val replaceReply: String?
)
