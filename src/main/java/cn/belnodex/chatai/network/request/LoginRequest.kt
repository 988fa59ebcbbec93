package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

/**
 * openId is the only required value besides type; unionid defaults to an empty string.
 */
data class LoginRequest(
    val type: Int, //登录类型
    val avatar: String? = null, //用户头像
    @SerializedName("openid") val openId: String, //openid
    @SerializedName("unionid") val unionId: String = "", //unionId
    val nickname: String = "", //用户昵称
) : BaseReq
