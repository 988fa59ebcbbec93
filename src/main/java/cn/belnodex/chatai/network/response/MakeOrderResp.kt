/*
 * Gson maps an order's trade number, read into orderSn, and a url.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

data class MakeOrderResp(
    @SerializedName("out_trade_no") val orderSn: String,
    val url: String
)
