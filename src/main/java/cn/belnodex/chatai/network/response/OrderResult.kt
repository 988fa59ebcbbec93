/*
 * Gson maps an order's payment time as a Long and its integer status code.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

data class OrderResult(
    @SerializedName("pay_time") val payTime: Long,
    @SerializedName("status") val status: Int,
)
