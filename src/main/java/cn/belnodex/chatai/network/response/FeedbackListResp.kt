/*
 * Gson maps a list of feedback rows; each Row turns its integer read and reply codes into boolean
 * flags.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

data class FeedbackListResp(
    @SerializedName("rows") val rows: List<Row>
) {
    data class Row(
        val content: String,
        @SerializedName("create_time") val createTime: String,
        val imgs: List<String>,
        val read: Int,
        @SerializedName("reply") val replyStatus: Int,
        @SerializedName("reply_content") val reply: String,
        @SerializedName("update_time") val updateTime: String
    ) {
        /**
         * Only code 2 counts as true; 0, 1 or any other value gives false.
         */
        val isRead: Boolean
            get() = read == 2
        /**
         * Same rule as isRead: only 2 is true.
         */
        val isReply: Boolean
            get() = replyStatus == 2
    }
}
