/*
 * Hosts the app's main screen: a four-page ViewPager2 of fragments switched by a bottom radio
 * group, plus two startup dialogs, a one-time new-user guide and an update prompt delivered over
 * EventBus. The two dialogs never show together. The guide waits while updateDialog is set, and an
 * UpdateInfo that arrives while the guide is open is parked in pendingUpdateInfo and replayed when
 * the guide closes. Closing the update dialog in turn retries the guide. The activity also hands
 * back presses to the chat page first, hides the keyboard on taps outside input, and routes
 * Tencent login results to the Me page's view model.
 */
package cn.belnodex.chatai.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.bean.GuideEntity
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.ActivityMainBinding
import cn.belnodex.chatai.databinding.DialogGuideBinding
import cn.belnodex.chatai.databinding.DialogUpdateBinding
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.UpdateInfo
import cn.belnodex.chatai.view.adapter.GuideAdapter
import cn.belnodex.chatai.view.adapter.MainPageAdapter
import cn.belnodex.chatai.view.fragment.BaseMainFragment
import cn.belnodex.chatai.view.fragment.ChatFragment
import cn.belnodex.chatai.view.fragment.FeatureListFragment
import cn.belnodex.chatai.view.fragment.MeFragment
import cn.belnodex.chatai.view.fragment.NewUserGuideFragment
import cn.belnodex.chatai.view.fragment.PromptsFragment
import cn.belnodex.chatai.view.widget.impl.CommonLoading
import cn.belnodex.chatai.viewmodel.MainViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.tencent.mmkv.MMKV
import com.tencent.tauth.Tencent
import app.ui.listeners.MainTabCheckListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : CheckLoginActivity<MainViewModel>() {

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private var lastBackPressTime = 0L

    lateinit var mViewBinding: ActivityMainBinding

    /**
     * Each dialog field is non-null only while that dialog is shown; the dismiss callbacks reset
     * them, and each dialog checks the other's field so they do not overlap.
     */
    private var guideDialog: CustomDialog? = null
    private var updateDialog: CustomDialog? = null

    private val viewModel by viewModels<MainViewModel>()

    /**
     * Built once on first access; the adapter, the offscreen limit and dispatchTouchEvent all read
     * this same list, so list order is the page index order (chat is index 2).
     */
    private val fragmentsLazy = lazy {
        mutableListOf<BaseMainFragment<*>>(FeatureListFragment(), PromptsFragment(), ChatFragment(), MeFragment())
    }

    override fun viewModel(): MainViewModel = viewModel

    override fun barConfig(): BarConfig {
        return BarConfig(
            statusBarColorId = R.color.color_1e293b,
            lightStatusBar = false,
            systemNavBarColorId = R.color.color_1e293b,
            lightNavBar = false
        )
    }

    /**
     * mViewBinding is lateinit, so reading it before this assignment throws.
     */
    override fun contentView(): View {
        mViewBinding = ActivityMainBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the down event is checked, so a tap hides the keyboard at most once, and the event
        // always continues to the normal dispatch below.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // The pager's current item picks the visible fragment, which works because the pager
            // adapter was built from this same list.
            fragmentsLazy.value[mViewBinding.mVp2.currentItem].run {
                if (isShouldHideKeyboard(ev)) KeyboardUtils.hideSoftInput(this@MainActivity)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering here, before the guide is tried, delivers any sticky UpdateInfo at once;
        // that sets updateDialog, which then stops showNewUserGuide below from opening.
        EventBus.getDefault().register(this)
        // Swiping is off, so pages change only through the tab listener or changePageByIndex.
        mViewBinding.mVp2.isUserInputEnabled = false
        // With four fragments the limit is 4, so every page stays alive once created.
        mViewBinding.mVp2.offscreenPageLimit = fragmentsLazy.value.size
        mViewBinding.mVp2.adapter = MainPageAdapter(supportFragmentManager, fragmentsLazy.value, lifecycle)
        mViewBinding.mBottomRg.setOnCheckedChangeListener(MainTabCheckListener(this))
        onCheckModelChanged(MMKV.defaultMMKV().checkModel())
        showNewUserGuide()
        viewModel.home()
    }

    /**
     *  展示新用户指南
     */
    fun showNewUserGuide() {
        val checkModel = MMKV.defaultMMKV().checkModel()
        // The flag is saved before the dialog shows, so the guide appears at most once even if the
        // app dies while it is open; it is skipped in check mode or while an update dialog is up.
        if (!MMKV.defaultMMKV().decodeBool("NEW_USER_GUIDE", false) && !checkModel && updateDialog == null) {
            MMKV.defaultMMKV().encode("NEW_USER_GUIDE", true)
            guideDialog = showDialog(object : ShowDialogConfig(R.layout.dialog_guide, false) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val bind = DialogGuideBinding.bind(v)
                    // Spins from 360 back to 0 degrees around the view centre in 1.5 s; only the
                    // first guide page receives it.
                    val mRotateAnim = RotateAnimation(
                        360f,
                        0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 1500L
                    }
                    val list = mutableListOf<NewUserGuideFragment>(
                        NewUserGuideFragment(
                            GuideEntity(
                                R.drawable.ic_guide_chat_gpt,
                                getString(R.string.guide_1_title),
                                getString(R.string.guide_1_desc),
                                mRotateAnim
                            )
                        ),
                        NewUserGuideFragment(
                            GuideEntity(
                                R.mipmap.ic_logo,
                                getString(R.string.guide_2_title),
                                getString(R.string.guide_2_desc)
                            )
                        ),
                        NewUserGuideFragment(
                            GuideEntity(
                                R.drawable.ic_prompts_idea,
                                getString(R.string.guide_3_title),
                                getString(R.string.guide_3_desc)
                            )
                        ),
                        NewUserGuideFragment(
                            GuideEntity(
                                0,
                                getString(R.string.guide_4_title),
                                getString(R.string.guide_4_desc),
                                null,
                                true
                            )
                        )
                    )

                    // Indicator views are matched to pages by child index.
                    val mIndicatorViews = bind.mIndicatorLl.children.toMutableList()

                    bind.mVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Resets every indicator, then marks the one at the selected position;
                            // getOrNull leaves all of them unmarked if there are fewer indicators
                            // than pages.
                            mIndicatorViews.forEach {
                                if (it is ImageView) {
                                    it.setImageResource(R.drawable.shape_indicator_guide_normal)
                                }
                            }
                            (mIndicatorViews.getOrNull(position) as? ImageView)?.setImageResource(R.drawable.shape_indicator_guide_checked)
                            // On the last of the four pages (position 3) the dots give way to the
                            // OK button, the only dismiss action wired here.
                            if (position == list.size - 1) {
                                bind.mIndicatorLl.visibility = View.INVISIBLE
                                bind.mOkTv.visibility = View.VISIBLE
                            } else {
                                bind.mIndicatorLl.visibility = View.VISIBLE
                                bind.mOkTv.visibility = View.INVISIBLE
                            }
                        }
                    })
                    bind.mVp2.adapter = GuideAdapter(supportFragmentManager, list, lifecycle)
                    bind.mOkTv.singleClick {
                        dialog.dismiss()
                    }
                }
            }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
                override fun onDismiss(dialog: CustomDialog?) {
                    super.onDismiss(dialog)
                    guideDialog = null
                    // Replays an update that arrived while the guide was open; guideDialog is
                    // already null, so onUpdateInfo shows it instead of parking it again.
                    if (pendingUpdateInfo != null) {
                        onUpdateInfo(pendingUpdateInfo!!)
                    }
                }
            })
        }
    }


    private var pendingUpdateInfo: UpdateInfo? = null

    /**
     * Sticky and on the main thread, so the latest update posted before registration still arrives
     * and the dialog code runs on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateInfo(updateInfo: UpdateInfo) {
        // While the guide is open only the newest UpdateInfo is kept; an earlier parked one is
        // overwritten.
        if (guideDialog != null) {
            pendingUpdateInfo = updateInfo
            return
        }
        // An updateMethod of 2 makes the dialog non-cancelable; any other value lets it be
        // cancelled.
        val cancelable = updateInfo.updateMethod != 2
        updateDialog = showDialog(object : ShowDialogConfig(R.layout.dialog_update, cancelable) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bind = DialogUpdateBinding.bind(v)
                bind.mUpdateDetailTv.text = updateInfo.content
                bind.mUpdateDetailTv.movementMethod = ScrollingMovementMethod.getInstance()
                // Forced updates hide "maybe later", and the update button below does not dismiss
                // in that case, so the dialog stays up.
                bind.mMaybeLaterTv.visibility = if (updateInfo.isForceUpdate) View.GONE else View.VISIBLE
                bind.mUpdateTv.singleClick {
                    if (!updateInfo.isForceUpdate) {
                        dialog.dismiss()
                    }
                    // The store link opens only when that store package is installed; otherwise
                    // the click does nothing beyond the dismiss above. If launching the link
                    // fails, a toast tells the user to get the update from an app market.
                    if (AppUtils.isAppInstalled("com.android.vending")) {
                        try {
                            val uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName())
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.data = uri
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } catch (e: Exception) {
                            CommonLoading().showToastMsg("请前往应用市场下载更新", false, true)
                        }
                    }
                }
                bind.mMaybeLaterTv.singleClick {
                    dialog.dismiss()
                }
            }
        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            override fun onDismiss(dialog: CustomDialog?) {
                super.onDismiss(dialog)
                // Clearing pendingUpdateInfo stops a parked copy from being replayed later;
                // showNewUserGuide then gets its chance, since updateDialog is now null.
                updateDialog = null
                pendingUpdateInfo = null
                showNewUserGuide()
            }
        })
    }

    /**
     * 根据 checkModel 切换底部标签的显示
     * @param isCheckModel Boolean
     */
    override fun onCheckModelChanged(isCheckModel: Boolean) {
        // Leaving check mode also retries the guide, which reads the stored check mode itself
        // rather than this parameter.
        if (isCheckModel) {
            mViewBinding.mChatRb.text = getText(R.string.process)
            mViewBinding.mPromptsRb.visibility = View.GONE
        } else {
            showNewUserGuide()
            mViewBinding.mChatRb.text = getText(R.string.chat)
            mViewBinding.mPromptsRb.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 11101 go to the Tencent SDK with the Me page's view model as
        // the listener, and the return skips the default handling; if no MeFragment is attached,
        // the call falls through to super.
        if (requestCode == 11101) {
            val mFragment = supportFragmentManager.fragments.filterIsInstance<MeFragment>()
                .find { it.javaClass.simpleName == "MeFragment" }
            if (mFragment != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, mFragment.mCommonViewModel)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onBackPressed() {
        var consume = false
        // Page 2 is ChatFragment, which gets the back press first; the double-press exit logic
        // runs only if it returns false.
        if (mViewBinding.mVp2.currentItem == 2) {
            val mChatFragment = supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()
            if (mChatFragment != null && mChatFragment.onBackPressed()) {
                consume = true
            }
        }
        if (consume) return
        val currentTimeMillis = System.currentTimeMillis()
        // Two presses within one second exit. A press at 5000 ms shows the hint and stores 5000. A
        // press at 5600 ms (600 < 1000) calls super and exits, while one at 6200 ms (1200) shows
        // the hint again.
        if ((currentTimeMillis - lastBackPressTime) >= 1000) {
            mLoading.showToastMsg(getString(R.string.exit_hint))
            lastBackPressTime = currentTimeMillis
        } else {
            super.onBackPressed()
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // 将 QQ SDK 的跳转 Intent 指定到 QQ 客户端
        if (requestCode == 10103 || requestCode == 10104) {
            // If the extra is absent the safe call leaves the outer intent untouched; either way
            // the launch goes ahead.
            intent.getParcelableExtra<Intent>("openSDK_LOG.AssistActivity.ExtraIntent")?.setPackage("com.tencent.mobileqq")
        }
        super.startActivityForResult(intent, requestCode)
    }

    fun changePageByIndex(index: Int) {
        // launchWhenResumed holds the tab change until the activity is resumed, so a call made in
        // the background applies on return; checking a radio button fires the listener set in
        // initView.
        lifecycle.coroutineScope.launchWhenResumed {
            when (index) {
                0 -> mViewBinding.mBottomRg.check(R.id.mQuestionRb)
                1 -> mViewBinding.mBottomRg.check(R.id.mChatRb)
                2 -> mViewBinding.mBottomRg.check(R.id.mChatRb)
                else -> mViewBinding.mBottomRg.check(R.id.mMeRb)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
