/*
 * Binds a Prompts item into a normal prompts row: title, optional description, prompt text and up
 * to two tag labels.
 */
package cn.belnodex.chatai.view.fragment

import android.text.TextUtils
import android.view.View

import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.databinding.ItemNormalPromptsBinding

import com.drake.brv.BindingAdapter

object PromptsItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemNormalPromptsBinding>()

        val itemData = holder.model as Prompts
        binding.mTitleTv.text = itemData.title
        // TextUtils.isEmpty treats null and "" alike, so either hides the description, and the old
        // text is overwritten only when there is a new one.
        if (!TextUtils.isEmpty(itemData.desc)) {
            binding.mDescTv.text = itemData.desc
        }
        binding.mDescTv.visibility =
            if (TextUtils.isEmpty(itemData.desc)) View.GONE else View.VISIBLE
        binding.mContentTv.text = itemData.prompt
        // At most two tags are shown. For example, three tags show tags[0] and tags[1], while one
        // tag hides the second label.
        val tags = itemData.tags
        if (tags.isEmpty()) {
            binding.mTag1Tv.visibility = View.GONE
            binding.mTag2Tv.visibility = View.GONE
        } else if (tags.size >= 2) {
            binding.mTag1Tv.text = tags[0].name
            binding.mTag2Tv.text = tags[1].name
            binding.mTag1Tv.visibility = View.VISIBLE
            binding.mTag2Tv.visibility = View.VISIBLE
        } else {
            binding.mTag1Tv.text = tags[0].name
            binding.mTag1Tv.visibility = View.VISIBLE
            binding.mTag2Tv.visibility = View.GONE
        }
    }
}
