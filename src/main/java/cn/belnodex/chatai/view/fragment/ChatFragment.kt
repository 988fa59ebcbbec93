/*
 * Drives the chat screen: a RecyclerView of ChatItem models fed by ChatViewModel LiveData, and an
 * input box that can grow into a tall long-text mode. initView and initObserver wire clicks,
 * scroll state and observers. Whenever the check-model flag changes, onCheckModelChanged rebuilds
 * the list through setupChatList. The enter and exit long-text methods run matching four-part
 * animations on shared view state, and longContentMode records which one ran last. onPause records
 * which rows are still animating so that onResume can rebind them.
 */
package cn.belnodex.chatai.view.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.FeedbackChatResultListener
import app.ui.listeners.LoginOrChatCallback
import app.ui.listeners.LoginOrChatObserver
import app.ui.listeners.MultiActionListener
import app.ui.listeners.VipChatFeatureCallback
import app.ui.listeners.VipChatFeatureObserver
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.FragmentChatBinding
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.activity.VipActivity
import cn.belnodex.chatai.view.widget.FadeInTextView
import cn.belnodex.chatai.viewmodel.ChatViewModel
import cn.belnodex.chatai.viewmodel.FavoriteViewModel
import cn.belnodex.chatai.viewmodel.MainViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.chat.listener.InputHeightAnimator
import app.chat.listener.InputHeightAnimatorAlt
import app.chat.listener.InputMarginAnimator
import listeners.InputMarginAnimatorAlt
import app.chat.listener.SendMarginAnimator
import app.chat.listener.SendMarginAnimatorAlt
import app.chat.listener.ShowFavoriteDialogAction
import app.chat.listener.ShowKeyboardRunnable
import runnables.FragmentRunnable

/**
 * The MMKV check-model flag selects between two layouts. When it is true, the input area, the
 * clear button and the mode-switch icon are hidden. When it is false, they are shown.
 */
class ChatFragment : BaseMainFragment<ChatViewModel>() {

    lateinit var mViewBinding: FragmentChatBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Scoped to the activity, so it is shared with the activity and other fragments. The chat and
     * favorite view models are scoped to this fragment alone.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    val chatViewModel by viewModels<ChatViewModel>()
    val mFavoriteViewModel by viewModels<FavoriteViewModel>()
    override fun viewModel() = chatViewModel
    /**
     * Set to true by onCheckModelChanged and reset to false about 500 ms later by a coroutine in
     * lifecycleScope.
     */
    var modeChanged = false

    /**
     * Only SCROLL_STATE_IDLE sets this to true. Dragging or settling sets it to false, so it means
     * the list has stopped scrolling, not that it reached the end.
     */
    var atBottom: Boolean = true
    /**
     * List positions whose FadeInTextView was still animating when onPause ran. onResume rebinds
     * them.
     */
    val animatingItems = arrayListOf<Int>()
    var longContentMode = false

    /**
     * Saved by changeToLongContent before the height grows, and used as the end value of the
     * shrink animation in exitLongContentMode.
     */
    var originalInputHeight = 0
    var avatarUrl = ""

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires.
     */
    val favoriteGoDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(FavoriteGoDetailContract(), FeedbackChatResultListener(1, this))

    /**
     * Rebuilds the adapter from scratch. It is called from initView and again by every
     * onCheckModelChanged call, because the row layout depends on isCheckModel.
     */
    fun setupChatList(isCheckModel: Boolean) {
        mViewBinding.mRlv.run {
            // With item animations turned off, rows that the diff updates are redrawn in place
            // without change animations.
            itemAnimator = null
            adapter = null
            layoutManager = null // 重新设置列表前先重置
            linear().setup {
                addType<ChatItem>(ChatItemLayoutSelector(isCheckModel))
                onBind(ChatListOnBind(this@ChatFragment))
                onClick(R.id.mCopyTv, block = ChatItemCopyClick(this@ChatFragment))
                onClick(R.id.mRetryTv, block = ChatItemRetryClick(this@ChatFragment))
            }.models = chatViewModel.chatData.value
        }
        //滚动时退出长文本模式
        mViewBinding.mRlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            newState == RecyclerView.SCROLL_STATE_SETTLING) && longContentMode
                ) {
                    exitLongContentMode()
                }
            }
        })
    }

    /**
     * Reverses changeToLongContent. The margin, height, send-button and icon animations all run
     * together for 300 ms. Bottom padding goes back to 8dp at once, without animation.
     */
    fun exitLongContentMode() {
        longContentMode = false

        // 还原文本输入框的 margin
        val marginAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            val topMarginStart = SizeUtils.dp2px(5f)
            val bottomMarginStart = SizeUtils.dp2px(90f)
            val bottomMarginEnd = SizeUtils.dp2px(10f)

            addUpdateListener(InputMarginAnimatorAlt(this@ChatFragment,topMarginStart, bottomMarginStart, bottomMarginEnd))

        }

        // 文本输入框高度的变化
        val heightAnimator = ValueAnimator.ofInt(mViewBinding.mInputEt.height, originalInputHeight).apply {
            // 监听动画进度变化，并更新布局参数
            addUpdateListener(InputHeightAnimatorAlt(this@ChatFragment))
        }

        // 发送按钮位置还原
        val sendMarginAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            val endMargin = SizeUtils.dp2px(24f)
            addUpdateListener(SendMarginAnimatorAlt(endMargin,this@ChatFragment))
        }

        // 还原 bottom padding
        mViewBinding.mInputEt.setPadding(
            mViewBinding.mInputEt.paddingLeft,
            mViewBinding.mInputEt.paddingTop,
            mViewBinding.mInputEt.paddingRight,
            SizeUtils.dp2px(8f),
        )

        // 切换模式 icon 旋转回去
        val modeIconRotateAnimator = ObjectAnimator.ofFloat(mViewBinding.mChangeModeIv, "rotation", 180f, 0f)

        AnimatorSet().apply {
            // The two play calls link all four animators to marginAnimator, so they start
            // together. The set's duration and interpolator override those of each child.
            play(marginAnimator).with(heightAnimator).with(sendMarginAnimator)
            play(marginAnimator).with(modeIconRotateAnimator)
            duration = 300
            interpolator = DecelerateInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Width 0 in a ConstraintLayout means match-constraints. Together with
                    // WRAP_CONTENT, this hands the size back to the constraints and replaces the
                    // fixed pixel heights the animation wrote.
                    mViewBinding.mInputEt.layoutParams = (mViewBinding.mInputEt.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // 恢复原始 width height
                        width = 0
                        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    }
                    // Caps the wrap-content height at 300dp, the same height the long mode grows
                    // to.
                    mViewBinding.mInputEt.maxHeight = SizeUtils.dp2px(300f)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

        }.apply {
            start()
        }

    }

    /**
     * Saves the current height, then grows the box to 300dp, shrinks its margins, moves the send
     * button down and rotates the mode icon 180 degrees, all in one 300 ms set. Unlike the exit
     * path, no end listener resets the layout params.
     */
    private fun changeToLongContent() {
        longContentMode = true

        originalInputHeight = mViewBinding.mInputEt.height

        // 文本输入框的距左右上 margin 跟着缩小
        val marginAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(InputMarginAnimator(this@ChatFragment))
        }


        // 文本输入框高度跟着改变
        val heightAnimator = ValueAnimator.ofInt(mViewBinding.mInputEt.height, SizeUtils.dp2px(300f)).apply {
            addUpdateListener(InputHeightAnimator(this@ChatFragment))

        }

        // 同时发送按钮要移动到底部
        val sendMarginAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            val endMargin = SizeUtils.dp2px(24f)
            addUpdateListener(SendMarginAnimator(endMargin,this@ChatFragment))
        }

        // 更新底部padding，给发送按钮留出点地方，设置最终恒定的那个 padding
        mViewBinding.mInputEt.run {
            // Reserves room below the text for the send button. For example, a 40px button at
            // density 2 gives 40 + 48 + 20 = 108px of bottom padding.
            val sendButtonTop = mViewBinding.mSendTv.height + SizeUtils.dp2px(24f)
            setPadding(paddingLeft, paddingTop, paddingRight, sendButtonTop + SizeUtils.dp2px(10f))
        }

        // 切换模式 icon 进行旋转
        val modeIconRotateAnimator = ObjectAnimator.ofFloat(mViewBinding.mChangeModeIv, "rotation", 0f, 180f)

        // 组合动画
        AnimatorSet().apply {
            play(marginAnimator).with(heightAnimator).with(sendMarginAnimator)
            play(marginAnimator).with(modeIconRotateAnimator)
            duration = 300
            interpolator = DecelerateInterpolator()
        }.apply {
            start()
        }
    }

    private fun showDisclaimerDialog() {
        // One mutable holder is passed to the countdown, the dialog and its lifecycle callback, so
        // all three use the same slot for the button.
        val okButton = Ref.ObjectRef<TextView?>()

        val countDownTimer = DisclaimerCountDown(okButton,this)

        // Nothing is shown if the fragment is detached. Otherwise the host activity must be a
        // MainActivity.
        activity?.let {
            (it as MainActivity).showDialog(DisclaimerDialog(okButton,this,it,countDownTimer))
                .setDialogLifecycleCallback(DisclaimerDialogCallback(countDownTimer,okButton))
        }
    }

    private fun showMyFavoriteDialog() {
        (activity as MainActivity).run {
            whenLogin(ShowFavoriteDialogAction(this@run,this@ChatFragment))
        }
    }

    fun showNeedEditDialog(content: String) {
        activity?.let {
            (it as MainActivity).showDialog(EditBeforeSendDialogConfig(this, content))
        }
    }


    /**
     * Inflates the binding here and keeps it in mViewBinding. Every later method reads the
     * lateinit field, so this must run first.
     */
    override fun contentView(): View {
        mViewBinding = FragmentChatBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun firstLoad() {

    }

    override fun initObserver() {
        super.initObserver()
        chatViewModel.run {
            // On each list update: diff the new models into the adapter, show the empty hint only
            // for an empty list, and jump to the last row.
            chatData.observe(this@ChatFragment, VipChatFeatureObserver({

                mViewBinding.mRlv.setDifferModels(it)

                mViewBinding.mEmptyHintTv.isVisible = it.isEmpty()

                if (it.isNotEmpty()) {
                    // 滚动到底部
                    (mViewBinding.mRlv.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(mViewBinding.mRlv.bindingAdapter.itemCount - 1, 0)
                }

            }, 1))

            chatUpdateItemIndex.observe(this@ChatFragment,
                VipChatFeatureCallback({
                    // The pair carries two positions, and both are refreshed when either one is
                    // not -1. Afterwards the list snaps to the last item.
                    if (it.first != -1 || it.second != -1) {
                        mViewBinding.mRlv.bindingAdapter.notifyItemChanged(it.first)
                        mViewBinding.mRlv.bindingAdapter.notifyItemChanged(it.second)
                        // 滚动到底部
                        (mViewBinding.mRlv.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(mViewBinding.mRlv.bindingAdapter.itemCount - 1, 0)
                    }
                }, 1))

            // The server's "no trials left" answer opens the VIP page, as the local check does.
            showVipPage.observe(this@ChatFragment, VipChatFeatureObserver({
                startActivity(Intent(activity, VipActivity::class.java))
            }, 0))

        }

        // A question picked elsewhere is copied into the input box, and FragmentRunnable is posted
        // to the main handler 300 ms later.
        mainViewModel.discoverQuestion.observe(this, LoginOrChatObserver({
            mViewBinding.mInputEt.setText(it)
            ThreadUtils.getMainHandler().postDelayed(FragmentRunnable(1,this), 300)
        }, 1))

        chatViewModel.mPrompts.observe(this, LoginOrChatCallback({
            // A null prompt is ignored. Otherwise the text is filled in and the activity switches
            // to page 1 or 2 depending on the check-model flag.
            it?.let {
                mViewBinding.mInputEt.setText(it.prompt)
                (activity as MainActivity).run {

                    val isCheckModel = MMKV.defaultMMKV().checkModel()
                    changePageByIndex(if (isCheckModel) 1 else 2)

                    // Posted 500 ms later, presumably to let the page switch settle before
                    // ShowKeyboardRunnable runs.
                    this@ChatFragment.mViewBinding.mInputEt.postDelayed(ShowKeyboardRunnable(this,this@ChatFragment,it), 500)

                }
            }
        }, 1))

    }

    override fun initView(view: View) {

        mViewBinding.mSendTv.singleClick {

            // Input that is only whitespace trims to empty, so it gets the enter-your-question
            // toast instead of being sent.
            val input = mViewBinding.mInputEt.text.toString().trim()
            val activity = activity as MainActivity
            if (input.isEmpty()) {
                activity.mLoading.showToastMsg(getString(R.string.enter_your_question))
                return@singleClick
            }

            if (NetworkUtils.isConnected()) {
                val mmkv = MMKV.defaultMMKV()

                // The first send, while CHAT_DISCLAIMER is unset or false, shows the disclaimer
                // dialog instead of sending. Later sends go through whenLogin with the trimmed
                // input.
                if (mmkv.decodeBool("CHAT_DISCLAIMER", false)) {
                    activity.whenLogin(UserDetailCallback(this,input))
                } else {
                    showDisclaimerDialog()
                }
            } else {
                viewModel().showNetworkErrorToast()
            }

        }

        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), MultiActionListener(2,this))

        val mmkv = MMKV.defaultMMKV()
        val isCheckModel = mmkv.checkModel()

        mViewBinding.mRlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> atBottom = true
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        atBottom = false
                        // Starting a drag also hides the soft keyboard if it is showing.
                        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                            KeyboardUtils.hideSoftInput(requireActivity())
                        }
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        atBottom = false
                    }
                }
            }
        })

        mViewBinding.run {

            mClearConversationIv.singleClick {

                val chatData = chatViewModel.chatData.value
                // A null or empty list shows a toast, and the confirmation dialog opens only when
                // there is at least one message.
                if ((chatData?.size ?: 0) <= 0) {
                    mLoading.showToastMsg("还没有会话记录哦~")
                    return@singleClick
                }

                (activity as MainActivity).showDialog(ClearConversationDialog(this@ChatFragment))
            }

            mClearConversationIv.isVisible = !isCheckModel

            // onCheckModelChanged on the next line calls setupChatList again, so the list is built
            // twice during initView.
            setupChatList(isCheckModel)

            onCheckModelChanged(isCheckModel)

            mChangeModeIv.singleClick {
                // The same icon toggles between the two modes, and longContentMode decides which
                // way it goes.
                if (longContentMode) {

                    exitLongContentMode()

                } else {

                    changeToLongContent()
                }
            }

            mFavoriteIv.singleClick {

                showMyFavoriteDialog()

            }
        }
    }

    /**
     * Returns false, keeping the keyboard open, for touches inside the input container or in a
     * strip above it as tall as the mode icon. For example, with the container at screen y 1500,
     * 200px tall, and a 60px icon, y from 1441 to 1699 keeps it. The comparisons are strict, so
     * the exact edges count as outside.
     */
    override fun isShouldHideKeyboard(event: MotionEvent): Boolean {

        val location = intArrayOf(0, 0)
        mViewBinding.mInputCl.getLocationOnScreen(location)

        val left = location[0]
        val top = location[1] - mViewBinding.mChangeModeIv.height
        val bottom = top + mViewBinding.mInputCl.height + mViewBinding.mChangeModeIv.height
        val right = left + mViewBinding.mInputCl.width
        if (event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom) {
            return false
        }
        return true
    }

    /**
     * Returns true only when it used the back press itself. That happens when the keyboard is
     * hidden, long mode is on and the input is empty, in which case long mode is exited. In every
     * other case the caller handles back normally.
     */
    fun onBackPressed(): Boolean {
        val context = activity ?: return false
        if (KeyboardUtils.isSoftInputVisible(context)) {
            return false
        }
        if (longContentMode && mViewBinding.mInputEt.text.toString().isEmpty()) {
            exitLongContentMode()
            return true
        }
        return false
    }


    /**
     * Updates titles, hints and visibility for the chosen mode and hides the keyboard. It then
     * marks every item with isShowAnim and rebuilds the list.
     */
    override fun onCheckModelChanged(isCheckModel: Boolean) {
        if (isCheckModel) {
            mViewBinding.mTitleTv.text = getString(R.string.process)
            mViewBinding.mInputCl.isVisible = false
            mViewBinding.mInputEt.hint = getString(R.string.enter_your_question)
            mViewBinding.mEmptyHintTv.text = getString(R.string.chat_empty_hint)
            mViewBinding.mClearConversationIv.isVisible = false
            mViewBinding.mChangeModeIv.isVisible = false
        } else {
            mViewBinding.mTitleTv.text = getString(R.string.chat)
            mViewBinding.mInputCl.isVisible = true
            mViewBinding.mInputEt.hint = getString(R.string.chat_input_hint)
            mViewBinding.mEmptyHintTv.text = getString(R.string.chat_input_hint)
            mViewBinding.mClearConversationIv.isVisible = true
            mViewBinding.mChangeModeIv.isVisible = true
        }
        activity?.run {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        chatViewModel.chatData.value?.forEach {
            it.isShowAnim = true
        }
        modeChanged = true
        setupChatList(isCheckModel)
        // Offset Int.MAX_VALUE aligns the end of the last row with the bottom of the list, even
        // for rows taller than the screen.
        chatViewModel.chatData.value?.let {
            (mViewBinding.mRlv.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(it.size - 1, Int.MAX_VALUE)
        }
        // Cancelled together with lifecycleScope, so modeChanged is not reset if the lifecycle
        // ends within those 500 ms.
        lifecycleScope.launch {

            delay(500)

            modeChanged = false
        }


    }

    override fun onPause() {
        super.onPause()
        (mViewBinding.mRlv.layoutManager as LinearLayoutManager).also {
            val start = it.findFirstVisibleItemPosition()
            // At least one position is always checked; with first visible 3 and last visible 7
            // this gives 5 positions, 3 through 7.
            val count = max(it.findLastVisibleItemPosition() - start + 1, 1)
            // Each pause rebuilds the set from scratch, so positions left over from an earlier
            // pause are dropped.
            animatingItems.clear()
            repeat(count) { item ->
                val index = start + item
                // Positions without a laid-out view give null here, and the safe calls skip them.
                val contentTv = it.findViewByPosition(index)
                    ?.findViewById<TextView>(R.id.mContentTv)

                if (contentTv is FadeInTextView && contentTv.animIsRunning()) {
                    animatingItems += index
                }
            }
        }
    }

    /**
     * Rebinding each recorded position lets rows that were still animating at pause be drawn
     * again. The list is not cleared here, only at the next onPause.
     */
    override fun onResume() {
        super.onResume()
        animatingItems.forEach {
            mViewBinding.mRlv.adapter?.notifyItemChanged(it)
        }
    }
}
