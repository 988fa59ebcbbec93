/*
 * Configures a BRV BindingAdapter for the chat list. It registers ChatItem rows and hands binding
 * and background clicks to helper objects that hold the fragment. It also wires the copy,
 * collapse, tip and report buttons to the fragment and its view model.
 */
package cn.belnodex.chatai.view.fragment

import androidx.recyclerview.widget.RecyclerView

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.ChatItem

import com.drake.brv.BindingAdapter

import com.blankj.utilcode.util.ClipboardUtils

internal class ChatListSetup(
    private val checkModel: Boolean,
    private val fragment: AssistantFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // The row layout for each ChatItem is chosen by ChatItemLayoutSelector, which gets the
        // checkModel flag given at construction.
        adapter.addType<ChatItem>(ChatItemLayoutSelector(this.checkModel))
        adapter.onBind(AssistantFragmentInitChatListOnBind(this.fragment))
        adapter.onClick(
            R.id.ivChatBg,
            block = AssistantFragmentInitChatListOnCopy(this.fragment)
        )
        adapter.onClick(R.id.ivChatCopy) {
            // Each handler reads the ChatItem of the clicked row through getModel, so it acts on
            // that row's current data.
            val item = getModel<ChatItem>()
            ClipboardUtils.copyText(item.content)
            fragment.mLoading.showToastMsg(fragment.getString(R.string.content_copied), true, true)
        }
        adapter.onClick(R.id.ivCollapseChat) {
            val item = getModel<ChatItem>()
            // Collapsing is keyed by the item's tag, and the view model decides what that tag
            // matches.
            fragment.viewModel.collapseInputFor(item.tag)
        }
        // The three tip buttons ask the example at their own index
        adapter.onClick(R.id.tvTips1) {
            val item = getModel<ChatItem>()
            if (item.isTips && item.tipsExample.isNotEmpty()) {
                // Non-tip rows and empty lists are ignored. getOrNull turns a missing index into
                // null: with two examples, tvTips3 passes null to askIfNotReplying.
                fragment.askIfNotReplying(item.tipsExample.getOrNull(0))
            }
        }
        adapter.onClick(R.id.tvTips2) {
            val item = getModel<ChatItem>()
            if (item.isTips && item.tipsExample.isNotEmpty()) {
                fragment.askIfNotReplying(item.tipsExample.getOrNull(1))
            }
        }
        adapter.onClick(R.id.tvTips3) {
            val item = getModel<ChatItem>()
            if (item.isTips && item.tipsExample.isNotEmpty()) {
                fragment.askIfNotReplying(item.tipsExample.getOrNull(2))
            }
        }
        adapter.onClick(R.id.iv_report) {
            val item = getModel<ChatItem>()
            // The whole item goes to the report menu, so the fragment can see all of its fields.
            fragment.showReportMenu(item)
        }
    }
}
