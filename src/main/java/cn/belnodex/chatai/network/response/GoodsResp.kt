/*
 * Gson maps a list of goods, each with its current and original price.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

data class GoodsResp(
    val rows: List<Goods>
) {
    data class Goods(
        val id: Int,
        val type: Int,
        val name: String,
        val price: Float,
        @SerializedName("original_price") val originalPrice: Float,
        val label: String,
        val hot: Int,
        var isCheck: Boolean
    )
}
