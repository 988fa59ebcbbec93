/*
 * Binds HistoryViewModel's assistants LiveData to a linear BRV list. firstLoad calls
 * refreshAssistants and pull-to-refresh calls loadAssistantList. Each emission replaces the rows,
 * ends the refresh and lets HistoryActivity update its actions. The activity reads
 * hasAssistantRecords and calls clearAssistantData.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.HistoryStartInfo
import cn.belnodex.chatai.databinding.FragmentChatHistoryBinding
import cn.belnodex.chatai.databinding.ItemChatHistoryDayBinding
import cn.belnodex.chatai.view.activity.HistoryActivity
import cn.belnodex.chatai.view.activity.HistoryDetailActivity
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.HistoryViewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import unnamed.ConversationRecord

/**
 * The assistants page of HistoryActivity: the latest question asked of each assistant; a tap opens
 * that assistant's history.
 */
class AssistantHistoryFragment : BaseFragment<HistoryViewModel>() {

    private lateinit var mViewBinding: FragmentChatHistoryBinding

    /**
     * Scoped to this fragment, and returned to BaseFragment by viewModel().
     */
    private val viewModel: HistoryViewModel by viewModels()

    override fun contentView(): View {
        mViewBinding = FragmentChatHistoryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun viewModel(): HistoryViewModel = viewModel

    override fun initView(view: View) {
        mViewBinding.refreshLayout.setOnRefreshListener { viewModel.loadAssistantList() }
        mViewBinding.mRlv.linear().setup {
            // Every row is a ConversationRecord bound to item_chat_history_day.
            addType<ConversationRecord>(R.layout.item_chat_history_day)
            onBind {
                val model = getModel<ConversationRecord>()
                getBinding<ItemChatHistoryDayBinding>().run {
                    // The time text comes from the record's toDayItem, and the content is shown as
                    // stored.
                    timeText.text = model.toDayItem().timeStr
                    contentText.text = model.content
                }
            }
            onClick(R.id.clickView) {
                val model = getModel<ConversationRecord>()
                startActivity(
                    Intent(requireContext(), HistoryDetailActivity::class.java)
                        .putExtra("EXTRA_KEY_HISTORY_START_INFO", HistoryStartInfo(model.assistantId, model.timestamp))
                )
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.assistants.observe(viewLifecycleOwner) {
            // Called on every emission, including the one from firstLoad when no pull is running.
            mViewBinding.refreshLayout.finishRefresh()
            // The whole list is replaced, so an empty emission clears the rows.
            mViewBinding.mRlv.models = it
            (activity as? HistoryActivity)?.updateActionVisibility()
        }
    }

    override fun firstLoad() {
        viewModel.refreshAssistants()
    }

    fun clearAssistantData() {
        viewModel.deleteAllAssistantData()
    }

    /**
     * Counts the rows now shown, not stored records. It needs the view built, since mViewBinding
     * is lateinit.
     */
    fun hasAssistantRecords(): Boolean = mViewBinding.mRlv.bindingAdapter.itemCount > 0
}
