package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

/**
 * 使用功能提问：功能 id 和按关键词顺序填写的参数
 */
class FeatureUseReq(
    @SerializedName("title") val featureTitle: String,
    @SerializedName("ability_id") val featureId: Int,
    val params: List<String>
) : AbsFeatureUseReq()
