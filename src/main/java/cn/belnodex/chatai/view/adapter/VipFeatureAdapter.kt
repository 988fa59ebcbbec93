/*
 * Banner adapter that fills each page from a VipFeature's icon resource, title and subtitle.
 */
package cn.belnodex.chatai.view.adapter

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.VipFeature
import cn.belnodex.chatai.databinding.ItemVipFeatureBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * VIP 权益轮播，每页一个 [VipFeature]
 */
class VipFeatureAdapter : BaseBannerAdapter<VipFeature>() {

    /**
     * Every page uses this one layout, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_vip_feature

    override fun bindData(holder: BaseViewHolder<VipFeature>, data: VipFeature, position: Int, pageSize: Int) {
        // Binds the view the banner library has already inflated instead of inflating a new one.
        val binding = ItemVipFeatureBinding.bind(holder.itemView)
        binding.mFeatureIv.setImageResource(data.icon)
        binding.mFeatureTitleTv.text = data.title
        binding.mFeatureSubTitle.text = data.subTitle
    }
}
