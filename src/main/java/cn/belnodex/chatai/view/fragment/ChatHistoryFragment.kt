/*
 * Shows the chat history as a list of year headers and day entries, backed by HistoryViewModel.
 * Loading starts from firstLoad, pull-to-refresh or the error view's retry button, all of which
 * call loadChatDateList. The view model then publishes pageStatus, which stops the refresh
 * spinners and switches the state layout, and dayItems, which is diffed into the list. The host
 * HistoryActivity refreshes its action visibility on resume and after each list update.
 * clearChatData asks the host to show a confirm dialog whose confirm button deletes all records.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ChatHistoryDayItem
import cn.belnodex.chatai.bean.HistoryStartInfo
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogClearChatBinding
import cn.belnodex.chatai.databinding.FragmentChatHistoryBinding
import cn.belnodex.chatai.databinding.ItemChatHistoryDayBinding
import cn.belnodex.chatai.databinding.ItemChatHistoryFirstDayBinding
import cn.belnodex.chatai.databinding.ItemChatHistoryYearBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.activity.HistoryActivity
import cn.belnodex.chatai.view.activity.HistoryDetailActivity
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.HistoryViewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.kongzue.dialogx.dialogs.CustomDialog

class ChatHistoryFragment : BaseFragment<HistoryViewModel>() {

    /**
     * Assigned only in contentView, so initView, initObserver and hasChatRecords fail with
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var mViewBinding: FragmentChatHistoryBinding

    /**
     * Fragment-scoped instance, also returned from viewModel() so BaseFragment works with this
     * same object.
     */
    private val viewModel: HistoryViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Copied into a local val so the `is` check can smart-cast it to HistoryActivity.
        val activity = activity
        if (activity != null && activity is HistoryActivity) {
            activity.updateActionVisibility()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Both indicators are finished on every status, so neither a refresh nor a load-more
        // spinner is left running. Statuses other than the three handled leave the state layout as
        // it is.
        viewModel.pageStatus.observe(this) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()

            when (it) {
                Status.ERROR -> {
                    mViewBinding.mStateLayout.showError()
                }

                Status.CONTENT -> {
                    mViewBinding.mStateLayout.showContent()
                }

                Status.EMPTY -> {
                    mViewBinding.mStateLayout.showEmpty()
                }

                else -> {}
            }
        }
        viewModel.dayItems.observe(this) {
            // The new models are diffed against the current ones, so only changed rows rebind. The
            // host is told afterwards so its actions match the new item count.
            mViewBinding.mRlv.setDifferModels(it)
            val activity = activity
            if (activity != null && activity is HistoryActivity) {
                activity.updateActionVisibility()
            }
        }
    }

    override fun initView(view: View) {
        mViewBinding.run {

            refreshLayout.setOnRefreshListener {
                viewModel.loadChatDateList()
            }

            // A tap on reload_btn inside the state layout fires the onRefresh handler below, which
            // reloads the list.
            mStateLayout.setRetryIds(R.id.reload_btn)
            mStateLayout.onRefresh {
                viewModel.loadChatDateList()
            }

            mRlv.linear().setup {

                // view types: 2 = first day of a month, 3 = other day, anything else = year header
                addType<ChatHistoryDayItem> {
                    // The item's viewType picks its layout here, and onBind below must pick the
                    // matching binding class.
                    when (viewType) {
                        ChatHistoryDayItem.VIEW_TYPE_DAY_FIRST -> {
                            R.layout.item_chat_history_first_day
                        }

                        ChatHistoryDayItem.VIEW_TYPE_DAY -> {
                            R.layout.item_chat_history_day
                        }

                        else -> {
                            R.layout.item_chat_history_year
                        }
                    }
                }
                onBind {
                    val model = getModel<ChatHistoryDayItem>()
                    // The else branch covers VIEW_TYPE_DAY, which was given item_chat_history_day
                    // above.
                    when (model.viewType) {
                        ChatHistoryDayItem.VIEW_TYPE_YEAR -> {
                            getBinding<ItemChatHistoryYearBinding>().run {
                                yearText.text =
                                    getString(R.string.history_year_text, model.year)
                            }
                        }

                        ChatHistoryDayItem.VIEW_TYPE_DAY_FIRST -> {
                            getBinding<ItemChatHistoryFirstDayBinding>().run {
                                monthText.text =
                                    getString(R.string.history_month_text, model.month)
                                // Pads the day to two digits, for example 5 becomes "05" while 12
                                // stays "12".
                                dayText.text = if (model.day > 9) {
                                    model.day.toString()
                                } else {
                                    "0${model.day}"
                                }
                                timeText.text = model.timeStr
                                contentText.text = model.content
                            }
                        }

                        else -> {
                            getBinding<ItemChatHistoryDayBinding>().run {
                                timeText.text = model.timeStr
                                contentText.text = model.content
                            }
                        }
                    }
                }

                // Runs only while the fragment is attached to an activity. The detail screen
                // receives the tapped item's time inside a HistoryStartInfo.
                onClick(R.id.clickView) {
                    activity?.let {
                        val model = getModel<ChatHistoryDayItem>()
                        val intent = Intent(it, HistoryDetailActivity::class.java)
                        intent.putExtra(
                            "EXTRA_KEY_HISTORY_START_INFO",
                            HistoryStartInfo(0, model.time)
                        )
                        startActivity(intent)
                    }
                }
            }.models = viewModel.dayItemList
        }
    }

    override fun contentView(): View {
        // Inflated without a parent; the root is returned for BaseFragment to use as the
        // fragment's view.
        mViewBinding = FragmentChatHistoryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun viewModel(): HistoryViewModel {
        return viewModel
    }

    override fun firstLoad() {
        // Starts the first load, and its results arrive through the observers set in initObserver.
        viewModel.loadChatDateList()
    }

    fun clearChatData() {
        val activity = activity
        if (activity != null && activity is HistoryActivity) {
            // The dialog is shown only when the host is a HistoryActivity. With any other host
            // this call does nothing.
            activity.showDialog(object : ShowDialogConfig(R.layout.dialog_clear_chat) {

                override fun onBind(dialog: CustomDialog, v: View) {
                    DialogClearChatBinding.bind(v).run {
                        mTitleTv.text =
                            this@ChatHistoryFragment.getString(R.string.history_clear_record_title)
                        mConfirmTv.text =
                            this@ChatHistoryFragment.getString(R.string.hint_confirm)
                        mContentTv.text = "清理聊天记录"
                        mCancelTv.text =
                            this@ChatHistoryFragment.getString(R.string.hint_cancel)

                        mConfirmTv.singleClick {
                            // The dialog is dismissed before deletion starts; singleClick drops
                            // rapid repeat taps so the delete isn't issued twice.
                            dialog.dismiss()
                            // The list is not cleared here; any change to it has to come back
                            // through the dayItems observer.
                            viewModel.deleteAllChatDate()
                        }
                    }
                }
            })
        }
    }

    fun hasChatRecords(): Boolean {
        // The count includes year header rows, so a single loaded model of any view type makes
        // this return true.
        return mViewBinding.mRlv.bindingAdapter.itemCount > 0
    }
}
