/*
 * Gson maps a like code and a like count.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

class LikePromptsResp(
    @SerializedName("isLike")
    val isLike: Int,
    @SerializedName("like")
    val likeCount: Int
) {
    /**
     * Only a code of 2 counts as liked.
     */
    val isLiked get() = isLike == 2
}
