/*
 * Builds the personal center screen. It shows a user card whose content depends on whether a user
 * is stored locally and whether they are VIP, a praise entry, a share dialog and entries that need
 * a login first. The two update methods read the local user from UserViewModel and flags from the
 * default MMKV instance, and they run again on check-model changes, on log-out or user-refresh UI
 * messages, and after a successful praise reward. The praise reward spans three callbacks: the
 * click marks a pending jump, onStop stamps the time, and onResume grants the trial only after at
 * least 8 seconds away.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.databinding.DialogShareBinding
import cn.belnodex.chatai.databinding.FragmentMeBinding
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.activity.SettingsActivity
import cn.belnodex.chatai.view.activity.VipActivity
import cn.belnodex.chatai.viewmodel.CommonViewModel
import cn.belnodex.chatai.viewmodel.FeatureListViewModel
import cn.belnodex.chatai.viewmodel.MainViewModel
import cn.belnodex.chatai.viewmodel.UserViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.bumptech.glide.Glide
import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.mmkv.MMKV
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 个人中心
 */
class MeFragment : BaseMainFragment<FeatureListViewModel>(), UiMessageUtils.UiMessageCallback {
    /**
     * Set only in contentView, so every access to it must come after the base class has called
     * contentView.
     */
    private lateinit var mViewBinding: FragmentMeBinding
    /**
     * Hands the fragment-scoped FeatureListViewModel to the base class, which is the same instance
     * this class observes for praiseStatus.
     */
    override fun viewModel(): FeatureListViewModel {
        return featureListViewModel
    }

    private val featureListViewModel by viewModels<FeatureListViewModel>()
    val mCommonViewModel by viewModels<CommonViewModel>()

    private val mUserViewModel by viewModels<UserViewModel>()

    /**
     * Scoped to the activity, so the unread reply count is shared with MainActivity rather than
     * owned by this fragment.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * The cast throws if the fragment is hosted by any activity other than MainActivity, and the
     * lazy value stays bound to the first activity it resolves.
     */
    private val mActivity by lazy { requireActivity() as MainActivity }

    //是否点击了好评
    private var isPraiseJumpPending = false

    //点击好评后是否离开了页面
    private var isReturnedFromPraise = false

    //离开页面的时间
    private var praiseJumpTimeMillis = 0L

    /**
     * Inflates the layout binding that initView, the observers and the update methods all write to
     * afterwards.
     */
    override fun contentView(): View {
        mViewBinding = FragmentMeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun firstLoad() {

    }

    override fun initObserver() {
        super.initObserver()
        //获取试用次数状态
        featureListViewModel.praiseStatus.observe(this) {
            if (it) {
                mLoading.showToastMsg(getString(R.string.get_trial_successful))
                updatePraiseSection()
            }
        }
        //观察未读信息变化
        mainViewModel.unreadFeedbackReplyCount.observe(this) {
            // The reply badge is shown for any positive count and hidden at zero.
            mViewBinding.mReplyStatusCiv.isVisible = it > 0
        }
    }

    override fun initView(view: View) {
        // Registered here and removed in onDestroyView, so handleMessage only runs while the view
        // exists.
        UiMessageUtils.getInstance().addListener(this)
        // The VIP, feedback, login-guide and contact entries go through whenLogin with an action
        // object bound to this fragment, while settings opens directly with no login step.
        mViewBinding.mVipGuideCl.singleClick {
            mActivity.whenLogin(MeVipNavigation(this@MeFragment))
        }
        mViewBinding.mSettingsTv.singleClick {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
        mViewBinding.mFeedbackTv.singleClick {
            mActivity.whenLogin(MeFeedbackNavigation(this@MeFragment))
        }
        mViewBinding.mShareTv.singleClick {
            (activity as MainActivity).showDialog(object : ShowDialogConfig(R.layout.dialog_share) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val binding = DialogShareBinding.bind(v)
                    binding.mWeChatTv.singleClick {
                        dialog.dismiss()
                        mCommonViewModel.shareUrl(
                            title = AppUtils.getAppName(),
                            content = "超强AI 新晋 \"懂王\"，百科全书给你不一样的答案。全方案的文案解决方案等你来体验",
                            shareUrl = "http://app.example/",
                            shareMedia = SHARE_MEDIA.WEIXIN
                        )
                    }
                    binding.mMomentTv.singleClick {
                        dialog.dismiss()
                        mCommonViewModel.shareUrl(
                            title = AppUtils.getAppName(),
                            content = "超强AI 新晋 \"懂王\"，百科全书给你不一样的答案。全方案的文案解决方案等你来体验",
                            shareUrl = "http://app.example/",
                            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
                        )
                    }
                    binding.mQQTv.singleClick {
                        dialog.dismiss()
                        mCommonViewModel.shareUrl(
                            title = AppUtils.getAppName(),
                            content = "超强AI 新晋 \"懂王\"，百科全书给你不一样的答案。全方案的文案解决方案等你来体验",
                            shareUrl = "http://app.example/",
                            shareMedia = SHARE_MEDIA.QQ
                        )
                    }
                    binding.mQQZoneTv.singleClick {
                        dialog.dismiss()
                        mCommonViewModel.shareUrl(
                            title = AppUtils.getAppName(),
                            content = "超强AI 新晋 \"懂王\"，百科全书给你不一样的答案。全方案的文案解决方案等你来体验",
                            shareUrl = "http://app.example/",
                            shareMedia = SHARE_MEDIA.QZONE
                        )
                    }
                }

            })
        }
        mViewBinding.mLoginGuideIv.singleClick {
            mActivity.whenLogin(MeAction(this@MeFragment))
        }
        mViewBinding.mTrialCountTv.singleClick {
            // If no user is stored locally the tap does nothing, and a VIP user is not sent to the
            // VIP page.
            val userLoginDetail = mUserViewModel.localUserDetail() ?: return@singleClick
            if (!userLoginDetail.isVip) {
                startActivity(Intent(requireActivity(), VipActivity::class.java))
            }
        }
        mViewBinding.mContactUsTv.singleClick {
            mActivity.whenLogin(ContactQqAction(this@MeFragment))
        }
        // Draws both sections once at setup, and later events redraw them.
        updatePraiseSection()
        updateUserCard()
    }


    /**
     * A change of the check-model flag alters both the login hint text and whether the praise
     * trial is offered, so both sections are redrawn.
     */
    override fun onCheckModelChanged(isCheckModel: Boolean) {
        updateUserCard()
        updatePraiseSection()
    }

    /**
     * Every branch sets the visibility of the login guide, expiry date and trial count, so
     * redrawing after a login or log-out leaves no stale state behind.
     */
    fun updateUserCard() {
        val userLoginDetail = mUserViewModel.localUserDetail()
        val isCheckModel = MMKV.defaultMMKV().checkModel()
        // With no stored user, the card falls back to default avatar and closed VIP tag images,
        // and the hint text depends on the check-model flag.
        if (userLoginDetail == null) {
            mViewBinding.mNicknameTv.text = getString(R.string.click_to_login)
            mViewBinding.mIdTv.text = getString(
                if (isCheckModel) R.string.click_to_login_to_enjoy_check_mode else R.string.click_to_login_to_enjoy
            )
            Glide.with(this).load(R.drawable.ic_def_avatar).into(mViewBinding.mAvatarIv)
            Glide.with(this).load(R.drawable.ic_vip_tag_close).into(mViewBinding.mVipStatusIv)
            mViewBinding.mLoginGuideIv.isVisible = true
            mViewBinding.mVipGuideMainTv.text = getString(R.string.upgrade_vip_guide_desc)
            mViewBinding.mOpenVipTv.text = getString(R.string.update_now)

            mViewBinding.mExpiredDateTv.isVisible = false
            mViewBinding.mTrialCountTv.isVisible = false
        } else {
            mViewBinding.mNicknameTv.text = userLoginDetail.nickname
            mViewBinding.mIdTv.text = "ID: ${userLoginDetail.id}"
            Glide.with(this)
                .load(userLoginDetail.avatarUrl)
                .error(R.drawable.ic_def_avatar)
                .placeholder(R.drawable.ic_def_avatar)
                .into(mViewBinding.mAvatarIv)
            // The tag image follows isVip alone, so a VIP user sees the open tag.
            Glide.with(this).load(if (userLoginDetail.isVip) R.drawable.ic_vip_tag_open else R.drawable.ic_vip_tag_close)
                .into(mViewBinding.mVipStatusIv)

            mViewBinding.mLoginGuideIv.isVisible = false

            if (userLoginDetail.isVip) {
                mViewBinding.mVipGuideMainTv.text = getString(R.string.renewal_vip_guide_desc)
                mViewBinding.mOpenVipTv.text = getString(R.string.renewal_now)

                // vipEndTime is multiplied by 1000, so it is treated as seconds and becomes
                // milliseconds before formatting, for example 1700000000 becomes 1700000000000.
                mViewBinding.mExpiredDateTv.text = getString(
                    R.string.vip_expire_time,
                    TimeUtils.millis2String(userLoginDetail.vipEndTime * 1000L, "yyyy-MM-dd")
                )
                mViewBinding.mExpiredDateTv.isVisible = true
                mViewBinding.mTrialCountTv.isVisible = false
            } else {
                mViewBinding.mVipGuideMainTv.text = getString(R.string.upgrade_vip_guide_desc)
                mViewBinding.mOpenVipTv.text = getString(R.string.update_now)

                mViewBinding.mExpiredDateTv.isVisible = false
                mViewBinding.mTrialCountTv.isVisible = true
                // Trial count text is shown only for logged-in non-VIP users.
                mViewBinding.mTrialCountTv.text = getString(R.string.trial_cont, userLoginDetail.trial)
            }
        }
    }

    private fun updatePraiseSection() {
        val isLogin = mUserViewModel.isLogin()
        val isVip = mUserViewModel.isVip()
        // The trial is offered only when check-model is off, the HAS_PRAISED flag is false, a user
        // is logged in and that user is not VIP. If any one of these fails, the plain praise text
        // is shown.
        val isTrial = !MMKV.defaultMMKV().checkModel() && !MMKV.defaultMMKV().decodeBool("HAS_PRAISED", false) && isLogin && !isVip
        val txt = if (isTrial) HtmlCompat.fromHtml(getString(R.string.praise_me_to_get_trial_cont), HtmlCompat.FROM_HTML_MODE_LEGACY)
        else getString(R.string.praise_me)
        mViewBinding.mPraiseTv.text = txt
        // The click listener is replaced on each call and keeps the isTrial value from that call,
        // so the reward path follows the state at the last redraw.
        mViewBinding.mPraiseTv.singleClick {
            val uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
                // The pending flag is set only after startActivity returns without throwing. If no
                // app handles the market URI, the catch shows a toast and nothing is marked.
                if (isTrial) {
                    isPraiseJumpPending = true
                }
            } catch (e: Exception) {
                mLoading.showToastMsg("请安装应用商店App后再试")
                e.printStackTrace()
            }
        }
    }

    /**
     * The departure time is stamped only when a rewardable jump is pending, so ordinary
     * backgrounding has no effect on the praise flags.
     */
    override fun onStop() {
        super.onStop()
        if (isPraiseJumpPending) {
            isReturnedFromPraise = true
            praiseJumpTimeMillis = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: leaving at time t and resuming at t+10000 ms gives 10000, which is at least
        // 8000, so the trial is requested. Resuming at t+5000 ms gives no reward.
        if (isPraiseJumpPending && isReturnedFromPraise) {
            //如果至少等了8秒
            if (System.currentTimeMillis() - praiseJumpTimeMillis >= 8 * 1000) {
                featureListViewModel.addTrialCountWhenPraised()
            }
        }
        // Both flags are cleared on every resume, whether or not the reward was granted, so a
        // short visit needs a new praise click to try again.
        isPraiseJumpPending = false
        isReturnedFromPraise = false
    }

    /**
     * Log-out and user-detail refresh messages redraw both sections, and other message ids are
     * ignored.
     */
    override fun handleMessage(localMessage: UiMessageUtils.UiMessage) {
        when (localMessage.id) {
            MsgKey.KEY_LOG_OUT, MsgKey.KEY_USER_DETAIL_REFRESH -> {
                updateUserCard()
                updatePraiseSection()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addListener in initView, so messages stop before the view binding is
        // released.
        UiMessageUtils.getInstance().removeListener(this)
    }
}
