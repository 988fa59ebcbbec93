/*
 * Binds one chat list row, choosing a branch by the row's layout type: user rows and server reply
 * rows, each in a normal and a check-model layout. Every branch casts the holder's model to
 * ChatItem and loads a center-cropped avatar with Glide. Server rows use the item's status to pick
 * which of the content text, loading view, copy label and retry label are visible. In the normal
 * server layout, a finished reply calls setTextString and startFadeInAnimation on its first bind
 * only. That bind also attaches a ChatContentWatcher, gated by the item's isShowAnim flag and the
 * fragment's modeChanged flag.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View

import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.ItemChatMeBinding
import cn.belnodex.chatai.databinding.ItemChatMeCheckModelBinding
import cn.belnodex.chatai.databinding.ItemChatServerBinding
import cn.belnodex.chatai.databinding.ItemChatServerCheckModelBinding
import cn.belnodex.chatai.network.response.ChatItem

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.drake.brv.BindingAdapter

class ChatListOnBind(
    private val fragment: ChatFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The view type is the layout resource id, so an itemViewType matching none of the four
        // layouts leaves the row unbound.
        when (holder.itemViewType) {
            R.layout.item_chat_me -> {
                val binding = holder.getBinding<ItemChatMeBinding>()
                val chatItem = holder.model as ChatItem
                binding.mContentTv.text = chatItem.content
                // The avatar URL comes from avatarUrl, which UserDetailCallback sets. The
                // default avatar shows while loading and when the URL is unset or fails.
                Glide.with(fragment)
                    .load(fragment.avatarUrl)
                    .error(R.drawable.ic_def_avatar)
                    .placeholder(R.drawable.ic_def_avatar)
                    .transform(CenterCrop())
                    .into(binding.mAvatarIv)
            }
            R.layout.item_chat_me_check_model -> {
                val binding = holder.getBinding<ItemChatMeCheckModelBinding>()
                val chatItem = holder.model as ChatItem
                binding.mContentTv.text = chatItem.content
                // Check-model user rows always show the bundled default avatar, never the user's
                // avatarUrl.
                Glide.with(fragment)
                    .load(R.drawable.ic_def_avatar)
                    .transform(CenterCrop())
                    .into(binding.mAvatarIv)
            }
            R.layout.item_chat_server -> {
                val binding = holder.getBinding<ItemChatServerBinding>()
                val chatItem = holder.model as ChatItem
                Glide.with(fragment)
                    .load(R.mipmap.ic_logo)
                    .transform(CenterCrop()).into(binding.mAvatarIv)
                // The error text is set for every status but is visible only when status is -1.
                binding.mRetryTv.text = chatItem.errorMsg
                // -1: show retry, 0: show loading animation, 1: show content
                when (chatItem.status) {
                    -1 -> {
                        binding.mContentTv.visibility = View.GONE
                        binding.mLav.visibility = View.GONE
                        binding.mCopyTv.visibility = View.GONE
                        binding.mRetryTv.visibility = View.VISIBLE
                    }

                    0 -> {
                        binding.mContentTv.visibility = View.GONE
                        binding.mLav.visibility = View.VISIBLE
                        binding.mCopyTv.visibility = View.GONE
                        binding.mRetryTv.visibility = View.GONE
                    }

                    1 -> {
                        binding.mContentTv.visibility = View.VISIBLE
                        binding.mContentTv.text = chatItem.content
                        // isShowAnim is set before the animation starts, so rebinding the same
                        // item later takes the else branch and just sets the text. While the
                        // fragment's modeChanged is true, the text is also set directly with no
                        // animation.
                        if (!chatItem.isShowAnim && !fragment.modeChanged) {
                            chatItem.isShowAnim = true
                            binding.mContentTv.setTextString(chatItem.content)
                                .startFadeInAnimation()
                            // The watcher receives this holder and binding, tying it to the row
                            // being bound right now.
                            binding.mContentTv.addTextChangedListener(
                                ChatContentWatcher(
                                    fragment,
                                    holder,
                                    binding
                                )
                            )
                        } else {
                            binding.mContentTv.text = chatItem.content
                        }
                        binding.mLav.visibility = View.GONE
                        binding.mCopyTv.visibility = View.VISIBLE
                        binding.mRetryTv.visibility = View.GONE
                    }
                }
            }
            R.layout.item_chat_server_check_model -> {
                val binding = holder.getBinding<ItemChatServerCheckModelBinding>()
                val chatItem = holder.model as ChatItem
                Glide.with(fragment)
                    .load(R.mipmap.ic_logo)
                    .transform(CenterCrop())
                    .into(binding.mAvatarIv)
                binding.mRetryTv.text = chatItem.errorMsg
                // Same status mapping as the normal server row, but a finished reply shows its
                // content at once, with no animation or watcher.
                when (chatItem.status) {
                    -1 -> {
                        binding.mContentTv.visibility = View.GONE
                        binding.mLav.visibility = View.GONE
                        binding.mCopyTv.visibility = View.GONE
                        binding.mRetryTv.visibility = View.VISIBLE
                    }

                    0 -> {
                        binding.mContentTv.visibility = View.GONE
                        binding.mLav.visibility = View.VISIBLE
                        binding.mCopyTv.visibility = View.GONE
                        binding.mRetryTv.visibility = View.GONE
                    }

                    1 -> {
                        binding.mContentTv.text = chatItem.content
                        binding.mContentTv.visibility = View.VISIBLE
                        binding.mLav.visibility = View.GONE
                        binding.mCopyTv.visibility = View.VISIBLE
                        binding.mRetryTv.visibility = View.GONE
                    }
                }
            }
        }
    }
}
