/*
 * Feedback body; Gson sends deviceInfo as device_info, and only imgs lacks a default.
 */
package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    val content: String = "", // 反馈内容
    @SerializedName("device_info") val deviceInfo:String = "无设备信息", //设备信息
    val contact: String = "", // 联系方式
    val imgs: String, // 图片
) : BaseReq
