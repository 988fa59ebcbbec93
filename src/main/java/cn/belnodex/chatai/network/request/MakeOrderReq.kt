/*
 * Order-creation body; Gson sends goodsId as good_id and payChannel as mode.
 */
package cn.belnodex.chatai.network.request

import com.google.gson.annotations.SerializedName

class MakeOrderReq(
    @SerializedName("good_id") val goodsId: Int,//商品id
    @SerializedName("mode") val payChannel: Int,//支付方式
) : BaseReq
