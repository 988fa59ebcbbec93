/*
 * Fills one feedback list row: question text and times, the official reply or a waiting message,
 * and up to three rounded thumbnails. The reply flag drives both the reply text and its colour,
 * and the image count decides which thumbnails are loaded and shown. Every branch sets each
 * thumbnail's visibility explicitly so a recycled view does not keep images from a previous row.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.ItemFeedbackBinding
import cn.belnodex.chatai.network.response.FeedbackListResp
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.BindingAdapter

internal object FeedbackRowBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemFeedbackBinding>()
        val model = (holder.model as FeedbackListResp.Row)
        binding.mQuestionTv.text = model.content
        binding.mCreateTimeTv.text = model.createTime
        // When isReply is false the reply field is not read and a fixed waiting-for-reply message
        // is shown instead.
        binding.mReplyTv.text = if (model.isReply) model.reply else "暂无官方回复，请耐心等待..."
        binding.mReplyTimeTv.text = model.updateTime
        // Answered replies use color_ababad, pending ones color_808080.
        binding.mReplyTv.setTextColor(
            ContextCompat.getColor(
                holder.context, if (model.isReply) {
                    R.color.color_ababad
                } else {
                    R.color.color_808080
                }
            )
        )
        if (model.imgs.isEmpty()) {
            binding.mPic1Iv.visibility = View.GONE
            binding.mPic2Iv.visibility = View.GONE
            binding.mPic3Iv.visibility = View.GONE
        } else {
            // Image count picks the branch: 1 shows the first thumbnail, 2 the first two, and any
            // larger count only the first three, so a row with 5 images shows 3.
            when (model.imgs.size) {
                1 -> {
                    // Each thumbnail is center-cropped and then given 4dp rounded corners,
                    // converted to pixels for the device density.
                    Glide.with(holder.context).load(model.imgs[0])
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(binding.mPic1Iv)
                    binding.mPic1Iv.visibility = View.VISIBLE
                    // The later slots are hidden because the holder may be reused from a row that
                    // had more images.
                    binding.mPic2Iv.visibility = View.GONE
                    binding.mPic3Iv.visibility = View.GONE
                }

                2 -> {
                    Glide.with(holder.context).load(model.imgs[0])
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(binding.mPic1Iv)
                    binding.mPic1Iv.visibility = View.VISIBLE
                    Glide.with(holder.context).load(model.imgs[1])
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(binding.mPic2Iv)
                    binding.mPic2Iv.visibility = View.VISIBLE
                    binding.mPic3Iv.visibility = View.GONE
                }

                else -> {
                    Glide.with(holder.context).load(model.imgs[0])
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(binding.mPic1Iv)
                    binding.mPic1Iv.visibility = View.VISIBLE
                    Glide.with(holder.context).load(model.imgs[1])
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(binding.mPic2Iv)
                    binding.mPic2Iv.visibility = View.VISIBLE
                    Glide.with(holder.context).load(model.imgs[2])
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(binding.mPic3Iv)
                    binding.mPic3Iv.visibility = View.VISIBLE
                }
            }
        }
    }
}
