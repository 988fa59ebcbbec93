/*
 * Maps every goods item to item_goods whatever its type, so the list has a single row layout.
 */
package cn.belnodex.chatai.view.activity

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.GoodsResp

object GoodsLayoutProvider : (GoodsResp.Goods, Int) -> Int {

    override fun invoke(goods: GoodsResp.Goods, type: Int): Int {
        return R.layout.item_goods
    }
}
