/*
 * Body for checking an order; Gson sends orderSn under the key out_trade_no.
 */
package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

class OrderCheckReq(
    @SerializedName("out_trade_no")
    val orderSn: String,
) : BaseReq
