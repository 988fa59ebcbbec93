/*
 * Prompt list request extending BasePageReq; Gson sends the tag id as tag_id.
 */
package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

class PromptsListReq(
    @SerializedName("tag_id") val id: Int,
) : BasePageReq()
