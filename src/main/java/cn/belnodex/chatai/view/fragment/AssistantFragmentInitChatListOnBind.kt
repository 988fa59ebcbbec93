/*
 * Binds each chat list row by its layout type, filling avatars, text and visibility from the row's
 * ChatItem model. Assistant rows also show up to three guide questions when the item is a tip.
 * Assistant and server rows switch among error, sending and done views by status -1, 0 or 1. When
 * an assistant reply streams or finishes, or a check-model server reply finishes, and that row is
 * on screen while the list is idle, a scroll is posted to the fragment's RecyclerView through one
 * of the companion helpers.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.ItemAssistantServerBinding
import cn.belnodex.chatai.databinding.ItemChatMeBinding
import cn.belnodex.chatai.databinding.ItemChatMeCheckModelBinding
import cn.belnodex.chatai.databinding.ItemChatServerCheckModelBinding
import cn.belnodex.chatai.network.response.ChatItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drake.brv.BindingAdapter

/**
 * Acts as a plain (BindingViewHolder) -> Unit callback and keeps the fragment to reach its Glide
 * scope, avatarUrl and the list binding mRlv.
 */
internal class AssistantFragmentInitChatListOnBind(private val fragment: AssistantFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {

    /**
     * 按条目布局绑定聊天视图与数据
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // itemViewType holds the layout resource id, so each branch matches one row layout; any
        // other layout type is left unbound here.
        when (holder.itemViewType) {
            R.layout.item_assistant_server -> {
                val binding = holder.getBinding<ItemAssistantServerBinding>()
                val chatItem = holder.getModel<ChatItem>()
                // The assistant avatar comes from the item itself, with ic_logo shown while it
                // loads, cropped to a circle like every avatar in this list.
                Glide.with(fragment)
                    .load(chatItem.assistantAvatar)
                    .placeholder(R.mipmap.ic_logo)
                    .transform(CircleCrop())
                    .into(binding.ivAvatar)
                // Holders are recycled, so both branches set tipsContainer and the text colour;
                // otherwise a normal reply could keep a previous tip's gray text or example
                // questions.
                if (chatItem.isTips) {
                    binding.tvContent.setTextColor(ContextCompat.getColor(holder.context, R.color.gray_b2))
                    //显示引导问题
                    if (chatItem.tipsExample.isNotEmpty()) {
                        binding.tipsContainer.visibility = View.VISIBLE
                        // One, two or three examples are handled; for example, two entries fill
                        // tipsExample1 and tipsExample2 and hide tipsExample3.
                        when (chatItem.tipsExample.size) {
                            1 -> {
                                binding.tipsExample1.text = chatItem.tipsExample[0]
                                binding.tipsExample1.visibility = View.VISIBLE
                                binding.tipsExample2.visibility = View.GONE
                                binding.tipsExample3.visibility = View.GONE
                            }
                            2 -> {
                                binding.tipsExample1.text = chatItem.tipsExample[0]
                                binding.tipsExample2.text = chatItem.tipsExample[1]
                                binding.tipsExample1.visibility = View.VISIBLE
                                binding.tipsExample2.visibility = View.VISIBLE
                                binding.tipsExample3.visibility = View.GONE
                            }

                            3 -> {
                                binding.tipsExample1.text = chatItem.tipsExample[0]
                                binding.tipsExample2.text = chatItem.tipsExample[1]
                                binding.tipsExample3.text = chatItem.tipsExample[2]
                                binding.tipsExample1.visibility = View.VISIBLE
                                binding.tipsExample2.visibility = View.VISIBLE
                                binding.tipsExample3.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        binding.tipsContainer.visibility = View.GONE
                    }
                } else {
                    binding.tipsContainer.visibility = View.GONE
                    binding.tvContent.setTextColor(ContextCompat.getColor(holder.context, R.color.white))
                }
                // The error text is set for every status but only made visible in the -1 branch.
                binding.tvError.text = chatItem.errorMsg
                when (chatItem.status) {
                    // 出错
                    -1 -> {
                        // Partial content that arrived before the error stays on screen; for
                        // example, a reply that failed after "Hel" shows "Hel" above the error,
                        // while an empty one shows only the error.
                        binding.tvContent.text = chatItem.content
                        binding.layoutEmpty.visibility = View.GONE
                        binding.layoutContent.visibility =
                            if (chatItem.content.isEmpty()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        binding.layoutSending.visibility = View.GONE
                        binding.layoutDone.visibility = View.GONE
                        binding.tvError.visibility = View.VISIBLE
                    }
                    // 发送中
                    0 -> {
                        // While sending, an empty reply shows layoutEmpty; as soon as the first
                        // characters arrive it switches to layoutContent, so each rebind during
                        // streaming can flip these two.
                        binding.tvContent.text = chatItem.content
                        binding.layoutEmpty.visibility =
                            if (chatItem.content.isEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        binding.layoutContent.visibility =
                            if (chatItem.content.isEmpty()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        binding.layoutSending.visibility = View.GONE
                        binding.layoutDone.visibility = View.GONE
                        binding.tvError.visibility = View.GONE
                        // The cast requires mRlv to use a LinearLayoutManager and throws if
                        // another manager is set.
                        val layoutManager = fragment.viewBinding.mRlv.layoutManager as LinearLayoutManager
                        // With completelyVisible false, any visible part of the row passes, so a
                        // row the user has scrolled away from is not pulled back.
                        if (layoutManager.isViewPartiallyVisible(binding.root, false, true)) {
                            // Scrolling only when idle keeps the auto-follow from fighting a drag
                            // or fling in progress.
                            if (fragment.viewBinding.mRlv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Posting defers the scroll until after this bind returns, so the
                                // helper reads the view heights when the task runs rather than
                                // mid-bind.
                                fragment.viewBinding.mRlv.post {
                                    scrollToPositionWithRootOffset(layoutManager, holder, binding)
                                }
                            }
                        }
                    }
                    // 完成
                    1 -> {
                        // The finished state shows both layoutSending and layoutDone; the
                        // tips-offset helper adds layoutSending's height to the offset.
                        binding.layoutContent.visibility = View.VISIBLE
                        binding.layoutEmpty.visibility = View.GONE
                        binding.tvContent.text = chatItem.content
                        binding.layoutSending.visibility = View.VISIBLE
                        binding.layoutDone.visibility = View.VISIBLE
                        binding.tvError.visibility = View.GONE
                        val layoutManager = fragment.viewBinding.mRlv.layoutManager as LinearLayoutManager
                        if (layoutManager.isViewPartiallyVisible(binding.root, false, true)) {
                            if (fragment.viewBinding.mRlv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                fragment.viewBinding.mRlv.post {
                                    scrollToPositionWithTipsOffset(layoutManager, holder, binding)
                                }
                            }
                        }
                    }
                }
            }
            // The user's row for the check-model layout always uses the bundled default avatar
            // rather than the account avatar.
            R.layout.item_chat_me_check_model -> {
                val binding = holder.getBinding<ItemChatMeCheckModelBinding>()
                binding.mContentTv.text = holder.getModel<ChatItem>().content
                Glide.with(fragment)
                    .load(R.drawable.ic_def_avatar)
                    .transform(CircleCrop())
                    .into(binding.mAvatarIv)
            }
            R.layout.item_chat_me -> {
                val binding = holder.getBinding<ItemChatMeBinding>()
                binding.mContentTv.text = holder.getModel<ChatItem>().content
                // ic_def_avatar serves both as placeholder and error image, so a failed load of
                // avatarUrl still shows a round default avatar.
                Glide.with(fragment)
                    .load(fragment.avatarUrl)
                    .placeholder(R.drawable.ic_def_avatar)
                    .error(R.drawable.ic_def_avatar)
                    .transform(CircleCrop())
                    .into(binding.mAvatarIv)
            }
            R.layout.item_chat_server_check_model -> {
                val binding = holder.getBinding<ItemChatServerCheckModelBinding>()
                val chatItem = holder.getModel<ChatItem>()
                Glide.with(fragment)
                    .load(R.mipmap.ic_logo)
                    .transform(CircleCrop())
                    .into(binding.mAvatarIv)
                // mRetryTv carries the error message and is shown only in the -1 state.
                binding.mRetryTv.text = chatItem.errorMsg
                when (chatItem.status) {
                    // 出错
                    -1 -> {
                        // Unlike the assistant row, an error here hides mContentTv entirely, even
                        // when partial content was set.
                        binding.mContentTv.text = chatItem.content
                        binding.mContentTv.visibility = View.GONE
                        binding.mLav.visibility = View.GONE
                        binding.mCopyTv.visibility = View.GONE
                        binding.mRetryTv.visibility = View.VISIBLE
                    }
                    // 发送中
                    0 -> {
                        // While sending, only the mLav view is shown and the content text is not
                        // updated; the text is written again when status reaches 1.
                        binding.mContentTv.visibility = View.GONE
                        binding.mLav.visibility = View.VISIBLE
                        binding.mCopyTv.visibility = View.GONE
                        binding.mRetryTv.visibility = View.GONE
                    }
                    // 完成
                    1 -> {
                        binding.mContentTv.visibility = View.VISIBLE
                        binding.mContentTv.text = chatItem.content
                        binding.mLav.visibility = View.GONE
                        binding.mCopyTv.visibility = View.VISIBLE
                        binding.mRetryTv.visibility = View.GONE
                        val layoutManager = fragment.viewBinding.mRlv.layoutManager as LinearLayoutManager
                        if (layoutManager.isViewPartiallyVisible(binding.root, false, true)) {
                            if (fragment.viewBinding.mRlv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                fragment.viewBinding.mRlv.post {
                                    scrollToPositionWithContentOffset(layoutManager, holder, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * scrollToPositionWithOffset places the item's top edge offset pixels below the list's top
         * padding edge, so a negative offset moves it upward. For example, a root height of 300
         * gives an offset of -300.
         */
        private fun scrollToPositionWithRootOffset(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemAssistantServerBinding
        ) {
            // holder.position is read when the posted task runs, so it reflects the holder's
            // position at that moment.
            layoutManager.scrollToPositionWithOffset(holder.position, -(binding.root.height))
        }

        private fun scrollToPositionWithContentOffset(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemChatServerCheckModelBinding
        ) {
            // Worked example: a root height of 300 and an mCopyTv height of 40 give an offset of
            // -(300 + 40 + 20) = -360 pixels.
            layoutManager.scrollToPositionWithOffset(holder.position, -(binding.root.height + binding.mCopyTv.height + 20))
        }

        private fun scrollToPositionWithTipsOffset(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemAssistantServerBinding
        ) {
            // Same form as the content offset, using layoutSending: a root height of 300 and a
            // layoutSending height of 50 give -(300 + 50 + 20) = -370 pixels.
            layoutManager.scrollToPositionWithOffset(holder.position, -(binding.root.height + binding.layoutSending.height + 20))
        }
    }
}
