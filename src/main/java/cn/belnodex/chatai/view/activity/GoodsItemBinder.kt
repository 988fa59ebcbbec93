/*
 * Binds one item_goods row to its GoodsResp.Goods model, showing its label, name, price and
 * original price. It switches between checked and unchecked styling based on isCheck, which
 * VipGoodsClickAction sets.
 */
package cn.belnodex.chatai.view.activity

import android.view.View
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.ItemGoodsBinding
import cn.belnodex.chatai.network.response.GoodsResp
import com.drake.brv.BindingAdapter

object GoodsItemBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Bind lazily once per holder and cache the binding on it
        val binding = if (holder.viewBinding == null) {
            // Calls the generated static bind(View) by reflection. The result is cached on the
            // holder, so this runs once per holder rather than on every rebind.
            val bound = ItemGoodsBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView) as ItemGoodsBinding
            holder.viewBinding = bound
            bound
        } else {
            holder.viewBinding as ItemGoodsBinding
        }
        val goods = holder.getModel<GoodsResp.Goods>()
        binding.mGoodsTitleTv.text = goods.label
        binding.mNumTv.text = goods.name
        binding.mRealPriceTv.text = "￥${goods.price}"
        binding.mSaveTv.text = "原价: ￥${goods.originalPrice}"
        if (goods.isCheck) {
            binding.mGoodsTitleTv.setTextColor(holder.context.getColor(R.color.white))
            binding.mGoodsTitleTv.setBackgroundResource(R.drawable.layer_goods_checked_top)
            binding.mGoodsCl.setBackgroundResource(R.drawable.shape_goods_bg)
        } else {
            binding.mGoodsTitleTv.setTextColor(holder.context.getColor(R.color.color_64748b))
            binding.mGoodsTitleTv.setBackgroundColor(holder.context.getColor(R.color.color_00000000))
            binding.mGoodsCl.setBackgroundResource(0)
        }
    }
}
