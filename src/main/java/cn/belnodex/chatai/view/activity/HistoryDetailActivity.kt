/*
 * Shows the messages of one past conversation in a pull-to-refresh list, choosing between ordinary
 * chat history and assistant history. initView copies the HistoryStartInfo extra into the view
 * model and then tests assistantId > 0 to pick which list setup runs. Both setups wire the state
 * layout's retry and the refresh layout to the view model's loaders: false reloads the first page
 * and true loads more. The loaders' results come back through two LiveData streams that
 * initObserver watches, which push each list into the RecyclerView and switch between the empty
 * and content states.
 */
package cn.belnodex.chatai.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.bean.HistoryStartInfo
import cn.belnodex.chatai.databinding.ActivityHistoryDetailBinding
import cn.belnodex.chatai.databinding.ItemChatMeHistoryBinding
import cn.belnodex.chatai.databinding.ItemChatServerHistoryBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.ext.userDetail
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.view.base.BaseVmActivity
import cn.belnodex.chatai.viewmodel.HistoryDetailViewModel
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.ConversationRecord

/**
 * 历史会话详情页面
 * 根据是否为智能体会话加载不同的历史列表
 */
class HistoryDetailActivity : BaseVmActivity<HistoryDetailViewModel>() {

    /**
     * Assigned in contentView; every other method reads it, so contentView has to run first.
     */
    lateinit var viewBinding: ActivityHistoryDetailBinding

    /**
     * Activity-scoped view model; viewModel() hands this same instance to the base class.
     */
    private val viewModel: HistoryDetailViewModel by viewModels()

    /**
     * Created once on first bind and shared by both list setups; HH gives a 24-hour clock and
     * every field is zero-padded.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    }

    /**
     * Read once from MMKV on first use, so an avatar change made while the page is open is not
     * shown; it is an empty string when there is no user detail or no avatar URL.
     */
    private val userAvatar: String by lazy {
        val mmkv = MMKV.defaultMMKV()
        mmkv.userDetail()?.avatarUrl ?: ""
    }

    override fun contentView(): View {
        viewBinding = ActivityHistoryDetailBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun viewModel(): HistoryDetailViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, the view model keeps its existing historyStartInfo and the
        // title is left unset.
        intent.getParcelableExtra<HistoryStartInfo>("EXTRA_KEY_HISTORY_START_INFO")?.let {
            viewModel.historyStartInfo = it
            // This is the same assistantId > 0 test that picks the list below, so the title always
            // matches the list type.
            viewBinding.titleView.text = if (it.assistantId > 0) getString(R.string.setting_assistant_history) else getString(R.string.setting_server_history)
        }
        // This layout is shown whenever an observer receives an empty list.
        viewBinding.stateLayout.emptyLayout = R.layout.layout_empty
        viewBinding.backView.singleClick {
            finish()
        }
        // Both branches bind ConversationRecord rows. They differ in the loader they call and in
        // the avatar they show for replies.
        if (viewModel.historyStartInfo.assistantId > 0) {
            initAssistantHistoryList()
        } else {
            initChatHistoryList()
        }
    }

    override fun barConfig(): BarConfig {
        return BarConfig(R.color.color_1e293b, false, R.color.color_0f172a, false)
    }

    override fun initObserver() {
        super.initObserver()
        // Both finish calls are made because the observer cannot tell whether a refresh or a
        // load-more produced the data.
        viewModel.conversationsLiveData.observe(this) { dataList ->
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
            // The new list is diffed against the adapter's current models, so only changed rows
            // are redrawn.
            viewBinding.recyclerView.setDifferModels(dataList)
            if (dataList.isEmpty()) {
                viewBinding.stateLayout.showEmpty()
            } else {
                viewBinding.stateLayout.showContent()
            }
        }
        // This does the same work as the observer above, but for the assistant history stream.
        viewModel.assistantConversationsLiveData.observe(this) { dataList ->
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
            viewBinding.recyclerView.setDifferModels(dataList)
            if (dataList.isEmpty()) {
                viewBinding.stateLayout.showEmpty()
            } else {
                viewBinding.stateLayout.showContent()
            }
        }
    }

    private fun initChatHistoryList() {
        // The state layout's retry hook reloads the first page.
        viewBinding.stateLayout.onRefresh {
            viewModel.loadConversations(false)
        }
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadConversations(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadConversations(true)
            }
        })
        viewBinding.recyclerView.linear().setup {
            // The lambda's receiver is the row's ConversationRecord. Reply rows use the server
            // layout, and every other item type falls to the user's layout.
            addType<ConversationRecord>{ if (itemType == ChatItem.TYPE_REPLY) R.layout.item_chat_server_history else R.layout.item_chat_me_history }
            onBind {
                val msgItem = getModel<ConversationRecord>()
                val time = dateFormat.format(msgItem.timestamp)
                // itemViewType is the layout id returned by addType, so the branch selects on the
                // layout.
                when (itemViewType) {
                    R.layout.item_chat_me_history -> {
                        val childBinding = getBinding<ItemChatMeHistoryBinding>()
                        childBinding.content.text = msgItem.content
                        childBinding.time.text = time
                        // While the avatar loads, and when it fails, the default avatar drawable
                        // is shown.
                        Glide.with(this@HistoryDetailActivity)
                            .load(userAvatar)
                            .placeholder(R.drawable.ic_def_avatar)
                            .error(R.drawable.ic_def_avatar)
                            .transform(CircleCrop())
                            .into(childBinding.avatar)
                    }

                    R.layout.item_chat_server_history -> {
                        val childBinding = getBinding<ItemChatServerHistoryBinding>()
                        childBinding.content.text = msgItem.content
                        childBinding.time.text = time
                        // In ordinary chat history, every reply shows the app logo.
                        Glide.with(this@HistoryDetailActivity).load(R.mipmap.ic_logo).transform(
                            CircleCrop()).into(childBinding.avatar)
                    }
                }
            }
            // Copies the tapped row's text to the clipboard and confirms with a toast.
            onClick(R.id.copyView) {
                val model = getModel<ConversationRecord>()
                ClipboardUtils.copyText(model.content)
                mLoading.showToastMsg(getString(R.string.content_copied), true, true)
            }
        }.models = viewModel.conversations
        // The first load runs only after the listeners and adapter are in place, so its result
        // always has somewhere to go.
        viewModel.loadConversations(false)
    }

    private fun initAssistantHistoryList() {
        viewBinding.stateLayout.onRefresh {
            viewModel.loadAssistantConversations(false)
        }
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadAssistantConversations(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadAssistantConversations(true)
            }
        })
        viewBinding.recyclerView.linear().setup {
            addType<ConversationRecord>{ if (itemType == ChatItem.TYPE_REPLY) R.layout.item_chat_server_history else R.layout.item_chat_me_history }
            onBind {
                val msgItem = getModel<ConversationRecord>()
                val time = dateFormat.format(msgItem.timestamp)
                when (itemViewType) {
                    R.layout.item_chat_me_history -> {
                        val childBinding = getBinding<ItemChatMeHistoryBinding>()
                        childBinding.content.text = msgItem.content
                        childBinding.time.text = time
                        Glide.with(this@HistoryDetailActivity)
                            .load(userAvatar)
                            .placeholder(R.drawable.ic_def_avatar)
                            .error(R.drawable.ic_def_avatar)
                            .transform(CircleCrop())
                            .into(childBinding.avatar)
                    }

                    R.layout.item_chat_server_history -> {
                        val childBinding = getBinding<ItemChatServerHistoryBinding>()
                        childBinding.content.text = msgItem.content
                        childBinding.time.text = time
                        // Assistant replies show each message's own avatar URL, with no
                        // placeholder or error drawable.
                        Glide.with(this@HistoryDetailActivity).load(msgItem.avatar).transform(CircleCrop()).into(childBinding.avatar)
                    }
                }
            }
            onClick(R.id.copyView) {
                val model = getModel<ConversationRecord>()
                ClipboardUtils.copyText(model.content)
                mLoading.showToastMsg(getString(R.string.content_copied), true, true)
            }
        }.models = viewModel.conversations
        viewModel.loadAssistantConversations(false)
    }

    companion object
}
