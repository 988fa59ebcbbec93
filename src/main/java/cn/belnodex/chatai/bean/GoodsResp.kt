/*
 * Maps a Gson-parsed list of purchasable goods; isCheck is mutable, so toggling it changes
 * equality.
 */
package cn.belnodex.chatai.bean

import com.google.gson.annotations.SerializedName

data class GoodsResp(val rows: List<Goods>) {
    data class Goods(
        val id: Int,
        val type: Int,
        val name: String,
        val price: Float,
        @SerializedName("original_price")
        val originalPrice: Float,
        val label: String,
        val hot: Int,
        var isCheck: Boolean
    )
}
