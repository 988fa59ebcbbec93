/*
 * Body naming one prompt to like; Gson sends promptsId under the key tip_id.
 */
package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

data class LikePromptsReq(
    @SerializedName("tip_id") val promptsId: Int, //tipId
) : BaseReq
