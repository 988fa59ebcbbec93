/*
 * Runs a chat screen. It shows a list of chat items taken from AssistantViewModel's LiveData, a
 * text input with send, stop and expand controls, and dialogs for reporting, clearing, the
 * disclaimer and device checks. initView registers with EventBus and the soft-keyboard callback,
 * builds the list in initChatList and then adds row types in applyChatMode. initObserver makes
 * list contents, row refreshes, button states and error codes drive the view. Sending goes through
 * askIfNotReplying and then startAsk, which runs a fixed chain of checks before viewModel.ask.
 * collapseInput and restoreInput animate the input between a 300dp margin-less editor and its
 * normal bar, sharing inputCollapsed and savedInputHeight.
 */
package cn.belnodex.chatai.view.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogClearChatBinding
import cn.belnodex.chatai.databinding.DialogOtherReasonBinding
import cn.belnodex.chatai.databinding.FragmentAssistantBinding
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.utils.ReplyStatusSyncUtil
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.activity.VipActivity
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.AssistantViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.ChatActionListener

class AssistantFragment : BaseFragment<AssistantViewModel>(),
    ChatActionListener {

    internal lateinit var viewBinding: FragmentAssistantBinding
    /**
     * Height of the input in pixels, recorded by collapseInput just before it grows the field;
     * restoreInput animates back to this value.
     */
    private var savedInputHeight: Int = 0
    /**
     * True between collapseInput and restoreInput. It decides which of the two the expand icon
     * runs, and it lets list scrolling or a successful ask undo the enlarged editor.
     */
    private var inputCollapsed = false

    /**
     * Scoped to this fragment through viewModels, so it lives as long as the fragment instance
     * rather than the activity.
     */
    internal val viewModel by viewModels<AssistantViewModel>()


    /**
     * Filled from the login detail each time startAsk passes the login step.
     */
    internal var avatarUrl = ""
    /**
     * Set by the scroll listener in initView: false while the list is dragged or settling, true
     * once it is idle again.
     */
    private var autoScroll = true


    /**
     * Stores the binding before returning its root, so every later method can reach views through
     * viewBinding.
     */
    override fun contentView(): View =
        FragmentAssistantBinding.inflate(layoutInflater).let {
            viewBinding = it
            it.root
        }

    override fun viewModel(): AssistantViewModel = viewModel

    override fun firstLoad() {
    }

    override fun initObserver() {
        super.initObserver()

        viewModel.chatData.observe(this) { messages ->
            messages.let {
                // Replaces the whole adapter model list on each emission; updateChatVisibility
                // then toggles the empty state and scrolls to the end.
                viewBinding.mRlv.models = it
                updateChatVisibility(messages)
            }
        }

        // The pair names two rows to refresh, and (-1, -1) is treated as "nothing to do". For
        // example, (4, 5) redraws rows 4 and 5 and then pins the last row to the top offset 0.
        viewModel.chatUpdateItemIndex.observe(this) { result ->
            if (result.first == -1 && result.second == -1) return@observe

            viewBinding.mRlv.bindingAdapter.notifyItemChanged(result.first)
            viewBinding.mRlv.bindingAdapter.notifyItemChanged(result.second)

            val layoutManager = viewBinding.mRlv.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(
                viewBinding.mRlv.bindingAdapter.itemCount - 1, 0
            )

        }


        viewModel.itemChangedIndexLiveData.observe(this) { index ->
            viewBinding.mRlv.bindingAdapter.notifyItemChanged(index)
        }

        // Two observers share this LiveData. With a value of true the send button is enabled and
        // the stop icon is hidden; with false the send button is disabled and the stop icon shows.
        viewModel.replyingLiveData.observe(this) { enable ->
            viewBinding.mSendTv.isEnabled = enable
        }


        viewModel.replyingLiveData.observe(this) { enable ->
            viewBinding.mStopIv.visibility = if (enable) View.GONE else
                View.VISIBLE
        }

        viewModel.errorCodeLiveData.observe(this) { code ->
            when (code) {
                // These three codes drop the stored login and user detail from MMKV, then call
                // whenLogin with an empty callback.
                1001, 10001, 10002 -> {
                    MMKV.defaultMMKV().remove("LOGIN_INFO")
                    MMKV.defaultMMKV().remove("USER_DETAIL")
                    val activity = getActivity() as MainActivity
                    activity.whenLogin {}
                }

                // Code 2001 opens VipActivity.
                2001 -> startActivity(Intent(getActivity(), VipActivity::class.java))
                201, 202, 400 -> {
                    // scroll to the last reply that mentions the user agreement
                    val msgs = viewModel.chatData.value
                    // Starting the iterator at msgs.size makes previous() return the newest item
                    // first.
                    val iterator = msgs?.listIterator(msgs.size)
                    var targetIndex = -1
                    if (iterator != null) {
                        while (iterator.hasPrevious()) {
                            val item = iterator.previous()
                            // Matches only replies whose text contains the agreement phrase;
                            // the walk runs from the newest message back, so the latest match
                            // wins.
                            if (item.type == ChatItem.TYPE_REPLY && item.content.contains("用户协议")) {
                                // After previous(), nextIndex() is the index of the item just
                                // returned. In a 5-item list with the match at position 3,
                                // targetIndex becomes 3.
                                targetIndex = iterator.nextIndex()
                                break
                            }
                        }
                    }
                    if (targetIndex != -1) {
                        // The scroll runs 150 ms later on the UI thread. scrollToIndexIfVisible
                        // checks isAdded again because the fragment may have been detached by
                        // then.
                        ThreadUtils.runOnUiThreadDelayed({
                            this@AssistantFragment.scrollToIndexIfVisible(targetIndex)
                        }, 150L)
                    }
                }
            }
        }
    }

    /**
     * EventBus subscriber, active between the register call in initView and the unregister call in
     * onDestroy. Any posted FeatureResp.Feature scrolls the list to its last item.
     */
    @Subscribe
    fun onAssistantUsed(feature: FeatureResp.Feature) {
        viewModel.chatData.value?.let {
            viewBinding.mRlv.scrollToPosition(it.size - 1)
        }
    }

    private fun scrollToIndexIfVisible(index: Int) {
        if (!isAdded) return
        val layout = viewBinding.mRlv.layoutManager as LinearLayoutManager
        // An offset of Int.MAX_VALUE asks the layout manager to put the item as far down as layout
        // allows, so its end rather than its start comes into view.
        layout.scrollToPositionWithOffset(index, Int.MAX_VALUE)
    }


    /**
     * Drops the old animator, adapter and layout manager before BRV's linear().setup installs a
     * fresh one. With no item animator, notifyItemChanged redraws rows without a change animation.
     */
    private fun initChatList(isCheckModel: Boolean) {
        viewBinding.mRlv.itemAnimator = null
        viewBinding.mRlv.adapter = null
        viewBinding.mRlv.layoutManager = null
        viewBinding.mRlv.linear().setup {
        }.models = viewModel.chatData.value
        // A second scroll listener, separate from the one in initView: any drag or fling while the
        // editor is enlarged shrinks it back.
        viewBinding.mRlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            newState == RecyclerView.SCROLL_STATE_SETTLING) && inputCollapsed
                ) {
                    restoreInput()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes both scroll listeners, the one from initView and the one from initChatList,
        // along with the keyboard listener. This keeps listeners from piling up when the view is
        // created again.
        viewBinding.mRlv.clearOnScrollListeners()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onMenuClick() {

    }

    override fun initView(view: View) {
        // Registration happens here on every view creation, but unregistering happens only in
        // onDestroy.
        EventBus.getDefault().register(this)


        viewBinding.mSendTv.singleClick {
            val question = viewBinding.mInputEt.text.toString().trim()
            // A blank or whitespace-only input trims to "", which askIfNotReplying drops without
            // feedback.
            askIfNotReplying(question)
        }

        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            onKeyboardHeightChanged(this@AssistantFragment, height)
        }

        viewBinding.mRlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        autoScroll = true
                    }

                    // Dragging also hides the soft keyboard if it is open. That fires the keyboard
                    // callback with height 0 and resets the input bar's bottom margin.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        autoScroll = false
                        val isOpenKeyboard = KeyboardUtils.isSoftInputVisible(requireActivity())
                        if (isOpenKeyboard) KeyboardUtils.hideSoftInput(requireActivity())
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> autoScroll = false
                }
            }
        })
        // Read once per view creation. The same flag chooses row layouts here and, inside
        // startAsk, whether the root and developer-options checks run.
        val isCheckModel = MMKV.defaultMMKV().checkModel()
        // initChatList has to run before applyChatMode, because addType goes through
        // bindingAdapter, which exists only after setup has installed the adapter.
        initChatList(isCheckModel)
        applyChatMode(isCheckModel)

        viewBinding.mExpandIv.singleClick {
            if (inputCollapsed) restoreInput() else collapseInput()
        }
        viewBinding.mStopIv.singleClick {
            viewModel.cancelReply()
        }

        viewBinding.mEmptyTv.singleClick {
            (activity as? MainActivity)?.changePageByIndex(MainActivity.DEFAULT_INDEX)
        }


    }

    /**
     * Rows take the check-mode layouts or the usual ones (ChatItemTypeFunction).
     */
    private fun applyChatMode(checkModel: Boolean) {
        // ChatItemTypeFunction receives the check-mode flag and is registered as the layout
        // chooser for ChatItem rows.
        viewBinding.mRlv.bindingAdapter.addType<ChatItem>(ChatItemTypeFunction(checkModel))
    }

    // keeps the input bar above the soft keyboard and scrolls to the last message
    private fun onKeyboardHeightChanged(fragment: AssistantFragment, height: Int) {
        val inputContainerParams =
            fragment.viewBinding.mInputCl.layoutParams as ViewGroup.MarginLayoutParams

        // The bottom bar sits below this fragment, so its height is removed from the keyboard
        // height. For example, an 800px keyboard with a 150px bar gives a 650px margin.
        val navHeight =
            (requireActivity() as MainActivity).mViewBinding.mBottomRg.height
        val targetBottom = if (height > 0) {
            height - navHeight
        } else {
            // When the keyboard hides, height is 0 and the margin returns to 0.
            height
        }
        inputContainerParams.bottomMargin = targetBottom
        fragment.viewBinding.mInputCl.layoutParams = inputContainerParams
        if (height > 0) {
            viewModel.chatData.value?.let { data ->
                val layoutManager =
                    fragment.viewBinding.mRlv.layoutManager as LinearLayoutManager
                // Runs only on keyboard open, so the newest message stays visible above the raised
                // input.
                layoutManager.scrollToPositionWithOffset(
                    data.size - 1,
                    Int.MAX_VALUE
                )
            }
        }
    }

    private fun startAsk(content: String) {
        val mainActivity = activity as MainActivity
        // Root and developer-settings checks are skipped in check mode. Otherwise each one shows a
        // blocking dialog whose button closes MainActivity, and the question is not sent.
        if (!MMKV.defaultMMKV().checkModel()) {
            if (DeviceUtils.isDeviceRooted()) {
                showEnvDialog(
                    getString(R.string.root_error),
                    getString(R.string.root_error_ok_text)
                ) { mainActivity.finish() }
                return
            }
            if (DeviceUtils.isDevelopmentSettingsEnabled()) {
                showEnvDialog(
                    getString(R.string.development_desc),
                    getString(R.string.development_error_ok_text)
                ) { mainActivity.finish() }
                return
            }
        }
        // The checks run in a fixed order: empty text, network, disclaimer acceptance, then login.
        // Each failure returns early, so after accepting the disclaimer the user has to tap send
        // again.
        if (content.isEmpty()) {
            mainActivity.mLoading.showToastMsg(getString(R.string.enter_your_question))
            return
        }
        if (!NetworkUtils.isConnected()) {
            viewModel.showNetworkErrorToast()
            return
        }
        if (!MMKV.defaultMMKV().decodeBool("CHAT_DISCLAIMER", false)) {
            showDisclaimerDialog()
            return
        }
        mainActivity.whenLogin { detail ->
            avatarUrl = detail.avatarUrl
            // A non-VIP user with no trial left gets an error toast and is sent to VipActivity.
            // Otherwise the question goes to the view model, and an enlarged editor is shrunk and
            // the keyboard hidden.
            if (!detail.isVip && !detail.canTrial()) {
                mLoading.showToastMsg(getString(R.string.trial_has_been_end), error = true)
                startActivity(Intent(activity, VipActivity::class.java))
            } else {
                viewModel.ask(content)
                if (inputCollapsed) {
                    restoreInput()
                    KeyboardUtils.hideSoftInput(requireActivity())
                }
            }
        }
    }

    private fun showOtherReasonDialog(item: ChatItem) {
        BottomDialog.show("请输入理由", null, object : OnBindView<BottomDialog>(R.layout.dialog_other_reason) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val reasonBinding = DialogOtherReasonBinding.bind(v)
                reasonBinding.mSubmitTv.singleClick {
                    val reason = reasonBinding.mReasonEt.text.toString().trim()
                    // Uses 6, the same index as the last menu entry in showReportMenu, and adds
                    // the typed reason as a third argument.
                    viewModel.reportMessage(6, item.content, reason)
                    dialog.dismiss()
                }
            }
        })
    }

    internal fun showReportMenu(item: ChatItem) {
        BottomMenu.show(
            arrayOf(
                "色情或性暗示", "暴力或仇恨", "侵犯他人隐私", "涉及版权问题",
                "欺诈或虚假信息", "违反法律法规", "其他"
            )
        )
            .setTitle("举报理由")
            .setOnMenuItemClickListener { _, _, index ->
                // the last entry asks the user for a custom reason
                if (index == 6) {
                    showOtherReasonDialog(item)
                } else {
                    // The other entries pass their 0-based menu index as the report category, with
                    // no reason text.
                    viewModel.reportMessage(index, item.content)
                }
                false
            }
    }

    private fun showEnvDialog(content: String, okText: String, onOk: (CustomDialog) -> Unit) {
        // Returns without showing anything when the fragment is not attached to an activity.
        val activity = activity ?: return
        (activity as MainActivity).showDialog(object : ShowDialogConfig(R.layout.dialog_clear_chat) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val dialogBinding = DialogClearChatBinding.bind(v)
                dialogBinding.mContentTv.text = content
                dialogBinding.mConfirmTv.text = okText
                dialogBinding.mConfirmTv.singleClick {
                    // The callback receives the dialog; both callers in startAsk ignore it and
                    // finish MainActivity.
                    onOk(dialog)
                }
            }
        })
    }

    private fun showDisclaimerDialog() {
        var contentTv: TextView? = null
        // Clears the captured TextView reference when the dialog is dismissed.
        val release = Runnable { contentTv = null }
        val activity = activity ?: return
        val basicDialog = (activity as MainActivity).showDialog(object : ShowDialogConfig(R.layout.dialog_clear_chat) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val dialogBinding = DialogClearChatBinding.bind(v)
                contentTv = dialogBinding.mContentTv
                dialogBinding.mConfirmTv.singleClick {
                    // Only the confirm button stores the acceptance flag. Dismissing the dialog
                    // any other way leaves it unset, so the next send shows the dialog again.
                    MMKV.defaultMMKV().encode("CHAT_DISCLAIMER", true)
                    dialog.dismiss()
                }
            }
        })

        basicDialog.setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            override fun onDismiss(dialog: CustomDialog) {
                release.run()
            }
        })
    }

    private fun updateChatVisibility(list: List<ChatItem>) {
        // An empty list shows the empty view and its link and hides the input bar and expand icon,
        // so no question can be typed until messages exist.
        if (list.isEmpty()) {
            viewBinding.mEmptyView.visibility = View.VISIBLE
            viewBinding.mEmptyTv.visibility = View.VISIBLE
            viewBinding.mExpandIv.visibility = View.GONE
            viewBinding.mInputCl.visibility = View.GONE
        } else {
            viewBinding.mEmptyView.visibility = View.GONE
            viewBinding.mEmptyTv.visibility = View.GONE
            viewBinding.mExpandIv.visibility = View.VISIBLE
            viewBinding.mInputCl.visibility = View.VISIBLE
            // The input text is cleared on every non-empty emission of chatData, not only after a
            // send.
            viewBinding.mInputEt.setText("")
            val layoutManager = viewBinding.mRlv.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(
                viewBinding.mRlv.bindingAdapter.itemCount - 1, 0
            )
        }
    }

    internal fun askIfNotReplying(question: String?) {
        if (question.isNullOrEmpty()) return
        // The replying flag is read from a shared singleton rather than this view model, so a
        // reply in progress anywhere blocks new questions with a toast.
        if (!ReplyStatusSyncUtil.getInstance().isReplying()) {
            this.startAsk(question)
        } else {
            mLoading.showToastMsg(getString(R.string.replying_try_again_later), true, true)
        }
    }

    private fun clearConversation(dialog: CustomDialog) {
        viewModel.clearConversationContext()
        dialog.dismiss()
    }

    override fun onClearConversationClick() {
        val messages = viewModel.chatData.value
        // Kotlin binds && tighter than ||, so this reads: no messages, or exactly one message that
        // is a tips item. Either case shows a toast instead of the confirm dialog.
        if (messages.isNullOrEmpty() || (messages.size == 1) && messages.first().isTips) return mLoading.showToastMsg(
            "还没有会话记录噢~\uD83D\uDE44"
        )
        val activity = getActivity() as MainActivity
        activity.showDialog(object : ShowDialogConfig(R.layout.dialog_clear_chat) {
            @SuppressLint("SetTextI18n")
            override fun onBind(dialog: CustomDialog, v: View) {
                val dialogBinding = DialogClearChatBinding.bind(v)
                dialogBinding.mTitleTv.text = "清除记录"
                dialogBinding.mContentTv.text = getString(R.string.cancel_clear)
                dialogBinding.mCancelTv.text =
                    getString(R.string.cancel)
                dialogBinding.mConfirmTv.text = getString(R.string.sure_to_clear)
                dialogBinding.mConfirmTv.singleClick {
                    // Clears the conversation in the view model, then closes the dialog.
                    clearConversation(dialog)
                }
            }
        })
    }

    private fun restoreInput() {
        inputCollapsed = false
        // The fraction runs from 0 to 1 and scales the fixed targets: 5dp start margin, 90dp end
        // margin, and 10dp on top and bottom.
        val marginAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        val startMargin = SizeUtils.dp2px(5.0f)
        val verticalMargin = SizeUtils.dp2px(10.0f)
        val endMargin = SizeUtils.dp2px(90.0f)
        marginAnimator.addUpdateListener {
            applyInputMargins(this, startMargin, endMargin, verticalMargin, it)
        }
        // Animates from the current enlarged height back to the height saved by collapseInput.
        val heightAnimator = ValueAnimator.ofInt(viewBinding.mInputEt.height, savedInputHeight)
        heightAnimator.addUpdateListener { applyInputHeightStep(this, it) }
        val sendMargin = SizeUtils.dp2px(24.0f)
        // Moves the send button's bottom margin from 24dp down to 0.
        val sendAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        sendAnimator.addUpdateListener { applySendButtonMarginReverse(sendMargin, this, it) }
        val input = viewBinding.mInputEt
        val bottomPadding = SizeUtils.dp2px(8.0f)
        // Resets the bottom padding that collapseInput enlarged to clear the send button.
        input.setPadding(input.paddingLeft, input.paddingTop, input.paddingRight, bottomPadding)
        val rotationAnimator = ObjectAnimator.ofFloat(viewBinding.mExpandIv, "rotation", 180.0f, 0.0f)
        val set = AnimatorSet()
        set.play(marginAnimator).with(heightAnimator).with(sendAnimator).with(rotationAnimator)
        set.duration = 300L
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : Animator.AnimatorListener {
            // Once the animation ends, the fixed animated height gives way to width 0, which fills
            // the constraints, and wrap-content height capped at 300dp. Without this the field
            // would keep the last animated height.
            override fun onAnimationEnd(animation: Animator) {
                // back to a wrap-content input limited to 300dp
                val params = viewBinding.mInputEt.layoutParams as ConstraintLayout.LayoutParams
                params.width = 0
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewBinding.mInputEt.layoutParams = params
                viewBinding.mInputEt.maxHeight = SizeUtils.dp2px(300.0f)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        set.start()
    }

    private fun collapseInput() {
        inputCollapsed = true
        // Saved before any animation changes it, so restoreInput has a height to return to.
        savedInputHeight = viewBinding.mInputEt.height
        val marginAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        // Shrinks the current margins toward 0 as the fraction falls from 1 to 0.
        marginAnimator.addUpdateListener { scaleInputMargins(this, it) }
        val heightAnimator =
            ValueAnimator.ofInt(viewBinding.mInputEt.height, SizeUtils.dp2px(300.0f))
        heightAnimator.addUpdateListener { applyInputHeightStep(this, it) }
        val sendMargin = SizeUtils.dp2px(24.0f)
        val sendAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        sendAnimator.addUpdateListener { applySendButtonMargin(sendMargin, this, it) }
        val input = viewBinding.mInputEt
        // leave room below the text for the send button
        val bottomPadding = sendMargin + viewBinding.mSendTv.height + SizeUtils.dp2px(10.0f)
        input.setPadding(input.paddingLeft, input.paddingTop, input.paddingRight, bottomPadding)
        // The icon turns 180 degrees here, and restoreInput turns it back to 0.
        val rotationAnimator = ObjectAnimator.ofFloat(viewBinding.mExpandIv, "rotation", 0.0f, 180.0f)
        val set = AnimatorSet()
        set.play(marginAnimator).with(heightAnimator).with(sendAnimator).with(rotationAnimator)
        set.duration = 300L
        set.interpolator = DecelerateInterpolator()
        set.start()
    }

    private fun applyInputMargins(
        fragment: AssistantFragment,
        startMargin: Int,
        endMargin: Int,
        bottomMargin: Int,
        it: ValueAnimator
    ) {
        val params =
            fragment.viewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
        val value = it.animatedValue as Float
        // Each margin is its target times the animated fraction, truncated. For example, 15px at a
        // fraction of 0.5 gives 7px.
        params.marginStart = (startMargin * value).toInt()

        params.marginEnd = (endMargin * value).toInt()
        params.bottomMargin = (bottomMargin * value).toInt()
        // Top margin always copies the bottom margin, so both vertical margins share the same
        // scaled value.
        params.topMargin = params.bottomMargin
        fragment.viewBinding.mInputEt.layoutParams = params
    }

    private fun applyInputHeightStep(fragment: AssistantFragment, it: ValueAnimator) {
        val params =
            fragment.viewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
        // ofInt animators deliver Int values, so the cast matches what both callers create.
        params.height = it.animatedValue as Int
        fragment.viewBinding.mInputEt.layoutParams = params
    }

    private fun applySendButtonMargin(
        marginBottom: Int,
        fragment: AssistantFragment,
        it: ValueAnimator
    ) {
        // The margin is the animated fraction times the full margin. With 24dp at 72px and a
        // fraction of 0.25, the margin is 18px.
        val bottom = (marginBottom * (it.animatedValue as Float)).toInt()
        val sendBtnParams =
            fragment.viewBinding.mSendTv.layoutParams as ViewGroup.MarginLayoutParams
        sendBtnParams.bottomMargin = bottom
        fragment.viewBinding.mSendTv.layoutParams = sendBtnParams
    }

    private fun applySendButtonMarginReverse(
        marginBottom: Int,
        fragment: AssistantFragment,
        it: ValueAnimator
    ) {
        // Same computation as applySendButtonMargin; here restoreInput passes a fraction falling
        // from 1 to 0.
        val bottom = (marginBottom * (it.animatedValue as Float)).toInt()
        val sendBtnParams =
            fragment.viewBinding.mSendTv.layoutParams as ViewGroup.MarginLayoutParams
        sendBtnParams.bottomMargin = bottom
        fragment.viewBinding.mSendTv.layoutParams = sendBtnParams
    }

    private fun scaleInputMargins(fragment: AssistantFragment, it: ValueAnimator) {
        val params =
            fragment.viewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
        // Each frame multiplies the margin left by the previous frame rather than a fixed start
        // value, so the margins shrink faster than the fraction and reach 0 when it does.
        params.marginStart = (params.marginStart * (it.animatedValue as Float)).toInt()
        params.topMargin = ((params.topMargin * (it.animatedValue as Float)).toInt())
        params.marginEnd = (params.marginEnd * (it.animatedValue as Float)).toInt()
        params.bottomMargin = ((params.bottomMargin * (it.animatedValue as Float)).toInt())
        fragment.viewBinding.mInputEt.layoutParams = params
    }
}
