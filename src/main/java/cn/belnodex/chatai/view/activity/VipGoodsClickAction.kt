/*
 * Makes the tapped goods the only checked one: it clears isCheck on every item in the view model's
 * list, then sets it on the tapped model.
 */
package cn.belnodex.chatai.view.activity

import cn.belnodex.chatai.network.response.GoodsResp
import com.drake.brv.BindingAdapter

class VipGoodsClickAction(private val vipActivity: VipActivity, private val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // If the list value is null, nothing is cleared and only the tapped model changes.
        vipActivity.vipViewModel.mGoodsList.value?.forEach {
            it.isCheck = false
        }
        holder.getModel<GoodsResp.Goods>().isCheck = true
        // Rebinds every row so GoodsItemBinder redraws both the old and the new selection.
        adapter.notifyDataSetChanged()
    }
}
