package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

/**
 * 收藏或取消收藏 Prompts
 */
data class FavoritePromptsReq(
    @SerializedName("tip_id") val promptsId: Int,
) : BaseReq
