/*
 * Prompt detail request extending BasePageReq; Gson sends id under the key tip_id.
 */
package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

class PromptsDetailReq(
    @SerializedName("tip_id") val id: Int,
) : BasePageReq()
