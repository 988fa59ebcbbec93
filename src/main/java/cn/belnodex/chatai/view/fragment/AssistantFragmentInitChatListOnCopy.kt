package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.ChatItem
import com.drake.brv.BindingAdapter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import unnamed.ClipboardUtils

internal class AssistantFragmentInitChatListOnCopy(private val fragment: AssistantFragment) : Lambda<Unit>(2),
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    /**
     * The position argument is unused. The copied text comes from the holder's own model, then a
     * confirmation toast is shown.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        ClipboardUtils.copy(holder.getModel<ChatItem>().content)
        fragment.toast.show(fragment.getString(R.string.content_copied), true, true)
    }
}
