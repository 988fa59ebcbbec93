package cn.belnodex.chatai.ext

import cn.belnodex.chatai.network.request.BaseReq
import cn.belnodex.chatai.utils.RequestParamsGsonUtil

/**
 * 请求对象转成参数表，键为 Gson 字段名（有 @SerializedName 时取其值）
 */
fun BaseReq.toMap(): Map<String, Any> =
    RequestParamsGsonUtil.mGson.let { it.fromJson(it.toJson(this), RequestParamsGsonUtil.type) }
