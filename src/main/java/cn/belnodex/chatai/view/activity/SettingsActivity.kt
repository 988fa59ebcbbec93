/*
 * Builds a settings screen that opens the permission, feedback and policy pages, and confirms
 * three account actions through the shared common dialog layout: withdrawing agreement consent,
 * logging out and deleting the account. Withdrawal clears a stored flag and exits at once.
 * Deletion only asks the user view model to delete, and the app exits later, when its
 * deleteAccount data emits. The delete dialog's confirm button stays disabled under a shared
 * countdown timer that reads two fields, which the dialog's dismiss callback clears.
 */
package cn.belnodex.chatai.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.ActivitySettingsBinding
import cn.belnodex.chatai.databinding.DialogCommonBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.viewmodel.SettingsViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ViewUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class SettingsActivity : CheckLoginActivity<SettingsViewModel>() {
    private val settingsViewModel: SettingsViewModel by viewModels()
    override fun viewModel(): SettingsViewModel {
        return settingsViewModel
    }
    /**
     * Assigned only in contentView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivitySettingsBinding

    override fun barConfig(): BarConfig {
        return BarConfig(R.color.color_1e293b, false, R.color.color_0f172a, false)
    }
    override fun contentView(): View {
        mViewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initObserver() {
        super.initObserver()
        // Each deleteAccount emission closes every activity and then posts the process exit 300 ms
        // later instead of calling it at once, so the exit runs after the finish requests are
        // queued.
        userViewModel.deleteAccount.observe(this) {
            ActivityUtils.finishAllActivities()
            ViewUtils.runOnUiThreadDelayed({
                AppUtils.exitApp()
            },300)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.mPermissionManagerTv.singleClick {
            startActivity(Intent(this, PermissionActivity::class.java))
        }
        mViewBinding.mSoftAppealTv.singleClick {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        mViewBinding.mPrivateTv.singleClick {
            val intent = Intent(this,WebActivity::class.java)
                .putExtra("URL","http://policy.example//privacyPolicy")
            startActivity(intent)
        }
        mViewBinding.mUsePolicyTv.singleClick {
            val intent = Intent(this,WebActivity::class.java)
                .putExtra("URL","http://policy.example//userAgreement")
            startActivity(intent)
        }
        mViewBinding.mBackIv.singleClick {
            finish()
        }
        mViewBinding.mRecallPermissionTv.singleClick {
            showDialog(object : ShowDialogConfig(R.layout.dialog_common){
                override fun onBind(dialog: CustomDialog, v: View) {
                    val binding = DialogCommonBinding.bind(v)
                    binding.mTitleTv.text = "撤回协议授权"
                    binding.mContentTv.text = getString(R.string.withdraw_desc)
                    binding.mLeftTv.text = getString(R.string.recall_permission_now)
                    binding.mRightTv.text = getString(R.string.continue_to_use)
                    binding.mLeftTv.singleClick {
                        // Storing false under KEY_AGREEMENT before exiting means this key reads
                        // false at the next launch until something stores true again.
                        SPUtils.getInstance().put("KEY_AGREEMENT",false)
                        dialog.dismiss()
                        ActivityUtils.finishAllActivities()
                        ViewUtils.runOnUiThreadDelayed({
                            AppUtils.exitApp()
                        },300)
                    }
                    binding.mRightTv.singleClick {
                        dialog.dismiss()
                    }
                }
            })
        }
        mViewBinding.mLogoutTv.singleClick {
            showDialog(object : ShowDialogConfig(R.layout.dialog_common){
                override fun onBind(dialog: CustomDialog, v: View) {
                    val binding = DialogCommonBinding.bind(v)
                    binding.mTitleTv.text = "退出登录"
                    binding.mContentTv.text = getString(R.string.exit_current_account)
                    binding.mLeftTv.text = getString(R.string.cancel)
                    binding.mRightTv.text = getString(R.string.exit)
                    binding.mLeftTv.singleClick {
                        dialog.dismiss()
                    }
                    // Dismisses before logging out and finishing, so the dialog is not left
                    // attached to a finishing activity.
                    binding.mRightTv.singleClick {
                        dialog.dismiss()
                        userViewModel.logout()
                        finish()
                    }
                }
            })
        }
        mViewBinding.mDelAccountTv.singleClick {
            // The returned dialog is kept so the timer can check isShow, and the lifecycle
            // callback is chained onto that same instance.
            deleteDialog = showDialog(object : ShowDialogConfig(R.layout.dialog_common){
                override fun onBind(dialog: CustomDialog, v: View) {
                    val binding = DialogCommonBinding.bind(v)
                    binding.mTitleTv.text = getString(R.string.del_account)
                    binding.mContentTv.text = getString(R.string.del_account_desc).parseAsHtml()
                    binding.mLeftTv.text = getString(R.string.cancel)
                    // The starting label matches the first tick value of 10, so the text does not
                    // jump when the timer's first onTick arrives.
                    binding.mRightTv.text = "确认注销（10）"
                    binding.mRightTv.setTextColor(getColor(R.color.color_8f8f8f))
                    // The confirm button stays disabled until the countdown finishes
                    confirmDeleteButton = binding.mRightTv
                    confirmDeleteButton!!.isEnabled = false
                    // The timer is one instance shared by every opening of this dialog, so
                    // cancelling first makes each opening restart the full countdown.
                    mCountDownTimer.cancel()
                    mCountDownTimer.start()
                    binding.mLeftTv.singleClick {
                        dialog.dismiss()
                    }
                    // A click handler is attached now, but the button is disabled until the
                    // timer's onFinish enables it, so the deletion request cannot be sent during
                    // the countdown.
                    binding.mRightTv.singleClick {
                        dialog.dismiss()
                        userViewModel.deleteAccount()
                    }
                }

            }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>(){
                // Runs on every dismissal, whether from cancel, confirm or outside the buttons, so
                // the timer stops and the stale dialog and button references are dropped.
                override fun onDismiss(dialog: CustomDialog?) {
                    super.onDismiss(dialog)
                    mCountDownTimer.cancel()
                    deleteDialog = null
                    confirmDeleteButton = null
                }
            })
        }
        // Visibility is set once here from locally stored user detail, so a null result hides the
        // logout and delete entries and they are not refreshed while this screen stays open.
        val user = userViewModel.localUserDetail()
        mViewBinding.mLogoutTv.isVisible = user != null
        mViewBinding.mDelAccountTv.isVisible = user != null
    }

    private var deleteDialog: CustomDialog? = null
    private var confirmDeleteButton: TextView? = null
    /**
     * The extra 100 ms keeps the labels at whole seconds. The first tick at about 10100 ms shows
     * 10, and later ticks at about 9100 down to 1100 show 9 down to 1. With exactly 10000, slight
     * timer lag could make the first value 9.
     */
    private val mCountDownTimer = object : CountDownTimer(10_100, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // The guard skips updates once the dialog is closed or its references have been
            // cleared by onDismiss.
            if (deleteDialog?.isShow == true && confirmDeleteButton != null) {
                val secondsLeft = millisUntilFinished / 1000
                confirmDeleteButton?.text = "确认注销（$secondsLeft）"
            }
        }

        override fun onFinish() {
            // This is the only place the confirm button is enabled and turned red, and only if the
            // same dialog is still showing.
            if (deleteDialog?.isShow == true && confirmDeleteButton != null) {
                confirmDeleteButton?.text = "确认注销"
                confirmDeleteButton?.setTextColor(Color.RED)
                confirmDeleteButton?.isEnabled = true
            }
        }
    }
}
