package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

/**
 * openId is the only required value besides loginSource (sent as type); unionid defaults to an
 * empty string.
 */
data class LoginRequest(
    @SerializedName("type") val loginSource: Int, //登录类型
    @SerializedName("avatar") val userPhoto: String? = null, //用户头像
    @SerializedName("openid") val openId: String, //openid
    @SerializedName("unionid") val unionId: String = "", //unionId
    val nickname: String = "", //用户昵称
) : BaseReq
