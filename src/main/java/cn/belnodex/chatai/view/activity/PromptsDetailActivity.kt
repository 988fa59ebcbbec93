/*
 * Shows the details of one prompt card. The PromptsItem passed in the intent fills the title,
 * description and tags right away and is handed to the view model. promptsDetail() is then
 * requested, and the mPrompts observer redraws the whole page, including the counts, cover and
 * like/favorite state. Like and favorite taps reach the view model only once mPrompts holds a
 * value, and their own status LiveData repaint just the matching button. On finish, a prompt that
 * is no longer favorited has its id returned to the caller.
 */
package cn.belnodex.chatai.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.bean.PromptsItem
import cn.belnodex.chatai.databinding.ActivityPromptsDetailBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.base.BaseVmActivity
import cn.belnodex.chatai.viewmodel.PromptsViewModel

import com.bumptech.glide.Glide

/**
 * 提示词(卡片)详情页
 * */
class PromptsDetailActivity : BaseVmActivity<PromptsViewModel>() {

    override fun barConfig(): BarConfig {
        return BarConfig(R.color.color_1e293b, false, R.color.color_0f172a, false)
    }

    /**
     * Set only in contentView(). Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivityPromptsDetailBinding

    val mViewModel: PromptsViewModel by viewModels()

    override fun viewModel(): PromptsViewModel = mViewModel

    override fun contentView(): View {
        mViewBinding = ActivityPromptsDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Without this extra nothing is handed to the view model, and the views keep their layout
        // defaults until mPrompts emits.
        intent.getParcelableExtra<PromptsItem>(PROMPTS_ITEM)?.let {
            mViewModel.setMPromptsItem(it)
            mViewBinding.mPromptsTitleTv.text = it.title
            mViewBinding.mDescTv.text = it.desc
            mViewBinding.mDescTv.visibility = if (TextUtils.isEmpty(it.desc)) View.GONE else View.VISIBLE

            // Clearing first stops tags from doubling, because the mPrompts observer refills this
            // same container.
            mViewBinding.mTagContainer.removeAllTags()
            it.tags.forEach { tags -> mViewBinding.mTagContainer.addTag(tags.name) }
            mViewBinding.mTagContainer.visibility =
                if (it.tags.isEmpty()) View.GONE else View.VISIBLE
        }

        mViewBinding.mLikeTv.singleClick {
            // Until the detail has loaded into mPrompts, taps on this button do nothing.
            if (mViewModel.mPrompts.value != null) {
                mViewModel.likePrompts()
            }
        }

        mViewBinding.mFavoriteTv.singleClick {
            if (mViewModel.mPrompts.value != null) {
                mViewModel.favoritePrompts()
            }
        }

        mViewBinding.mBackIv.singleClick {
            finish()
        }
        // Runs after the view model has received the passed item. Its result comes back through
        // the mPrompts observer below.
        mViewModel.promptsDetail()
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        super.initObserver()
        mViewModel.mPrompts.observe(this) {
            mViewBinding.mPromptsTitleTv.text = it.title
            mViewBinding.mDescTv.text = it.desc
            mViewBinding.mDescTv.visibility = if (TextUtils.isEmpty(it.desc)) View.GONE else View.VISIBLE

            mViewBinding.mTagContainer.removeAllTags()
            it.tags.forEach { tags -> mViewBinding.mTagContainer.addTag(tags.name) }
            mViewBinding.mTagContainer.visibility =
                if (it.tags.isEmpty()) View.GONE else View.VISIBLE

            // Only the top slot (start, top, end, bottom) gets a drawable, so the icon sits above
            // the count text.
            mViewBinding.mLikeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isLiked) R.drawable.ic_like_checked else R.drawable.ic_like_normal,
                0,
                0
            )
            mViewBinding.mLikeTv.text = it.likes.toString()
            mViewBinding.mLikeTv.setTextColor(getColor(if (it.isLiked) R.color.color_6d5ffd else R.color.color_64748b))

            mViewBinding.mFavoriteTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isFavorite) R.drawable.ic_favorite_checked else R.drawable.ic_favorite_normal,
                0,
                0
            )
            mViewBinding.mFavoriteTv.text = it.favoriteCount.toString()
            mViewBinding.mFavoriteTv.setTextColor(getColor(if (it.isFavorite) R.color.color_6d5ffd else R.color.color_64748b))
            mViewBinding.mViewsTv.text = it.views.toString()
            mViewBinding.mContentTv.text = it.prompt

            Glide.with(this)
                .load(it.thumb)
                .error(R.drawable.ic_def_cover)
                .into(mViewBinding.mCoverIv)
        }

        // After a toggle, the shown count comes from this status's likeCount, not from
        // mPrompts.likes.
        mViewModel.mPromptsLikeStatus.observe(this) {
            mViewBinding.mLikeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isLiked) R.drawable.ic_like_checked else R.drawable.ic_like_normal,
                0,
                0
            )

            mViewBinding.mLikeTv.text = it.likeCount.toString()
            mViewBinding.mLikeTv.setTextColor(getColor(if (it.isLiked) R.color.color_6d5ffd else R.color.color_64748b))
        }

        // Same as the like status: only the favorite button is repainted, from the status's own
        // favoriteCount.
        mViewModel.mPromptsFavoriteStatus.observe(this) {
            mViewBinding.mFavoriteTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isFavorite) R.drawable.ic_favorite_checked else R.drawable.ic_favorite_normal,
                0,
                0
            )

            mViewBinding.mFavoriteTv.text = it.favoriteCount.toString()
            mViewBinding.mFavoriteTv.setTextColor(getColor(if (it.isFavorite) R.color.color_6d5ffd else R.color.color_64748b))
        }

        // The page closes only when sendPromptsToChatFragment() returns true. Otherwise it stays
        // open.
        mViewBinding.mUseTv.singleClick {
            if (mViewModel.sendPromptsToChatFragment()) {
                finish()
            }
        }
    }

    override fun finish() {
        // A result is set only when a favorite status has been emitted and mPrompts has loaded.
        // For example, opening a favorited prompt and tapping favorite once makes isFavorite
        // false, so the caller receives the prompt id. If favorite was never tapped, no result is
        // set.
        mViewModel.mPromptsFavoriteStatus.value?.let { favorite ->
            val prompts = mViewModel.mPrompts.value ?: return@let
            if (!favorite.isFavorite) {
                val intent = Intent()
                intent.putExtra(CANCELED_FAVORITE_PROMPTS_ID, prompts.id)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
    }


    companion object {
        /**
         * Intent extra key for the incoming PromptsItem.
         */
        const val PROMPTS_ITEM = "PROMPTS_ITEM"
        /**
         * Result extra key for the id of a prompt whose favorite was cancelled.
         */
        const val CANCELED_FAVORITE_PROMPTS_ID = "CANCELED_FAVORITE_PROMPTS_ID"
    }
}
