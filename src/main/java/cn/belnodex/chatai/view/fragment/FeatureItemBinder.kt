/*
 * Binds feature list rows by layout type: content rows get the title plus an icon loaded through
 * Glide, and title rows only get the title text. Both cast the holder model to
 * FeatureResp.Feature, so only that type may back these layouts.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.ItemQuestionContentBinding
import cn.belnodex.chatai.databinding.ItemQuestionTitleBinding
import cn.belnodex.chatai.network.response.FeatureResp
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

internal class FeatureItemBinder(private val fragment: FeatureListFragment) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            R.layout.item_question_content -> {
                val binding = holder.getBinding<ItemQuestionContentBinding>()
                val model = (holder.model as FeatureResp.Feature)
                // Glide is bound to the fragment's lifecycle, and a failed icon load shows
                // ic_feature_def instead.
                Glide.with(fragment).load(model.icon).error(R.drawable.ic_feature_def).into(binding.mIconIv)
                binding.mFeatureNameTv.text = model.title
            }

            R.layout.item_question_title -> {
                val binding = holder.getBinding<ItemQuestionTitleBinding>()
                binding.mTitleTv.text = (holder.model as FeatureResp.Feature).title
            }
        }
    }
}
