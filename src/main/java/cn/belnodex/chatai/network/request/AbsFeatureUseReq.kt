package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

/**
 * 一次提问的请求体（以 JSON 发送），tag 为发送时间戳，回答通过 tag_id 对应
 */
abstract class AbsFeatureUseReq {
    @SerializedName("tag_id")
    var tag: Long = 0
}
