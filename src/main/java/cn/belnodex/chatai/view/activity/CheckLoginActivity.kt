/*
 * Gates actions behind login for subclasses. whenLogin runs a block at once with the locally
 * stored user if userViewModel reports a login. Otherwise it stores the block and shows a dialog
 * with QQ and WeChat buttons, both guarded by a policy checkbox. The login result returns through
 * userViewModel.userDetailFromLogin, whose observer in initObserver dismisses the dialog and runs
 * the stored block. onActivityResult hands results for request code 11101 to the Tencent SDK, with
 * this activity as its IUiListener.
 */
package cn.belnodex.chatai.view.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogLoginBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.view.base.BaseVmActivity
import cn.belnodex.chatai.view.widget.WithOutBottomLineClickSpan
import cn.belnodex.chatai.viewmodel.BaseViewModel
import cn.belnodex.chatai.viewmodel.UserViewModel

import app.ui.listeners.FeedbackChatResultListener
import app.ui.listeners.MultiActionListener

import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * desc :登录检测的 activity
 */
abstract class CheckLoginActivity<VM : BaseViewModel> : BaseVmActivity<VM>(), IUiListener {


    companion object{
        const val IDLE_STATE = 0
    }



    /**
     * 获取viewmodel实例
     */
    val userViewModel: UserViewModel by viewModels()


    /**
     * 做了登录操作后的回调
     */
    private var whenLoginCallback: (UserDetail) -> Unit = { _ -> }

    override fun initObserver() {
        super.initObserver()
        // Each emission runs whatever block whenLogin stored last. The callback is never reset, so
        // a later emission runs the same block again. Before any whenLogin call, the default block
        // does nothing.
        userViewModel.userDetailFromLogin.observe(this, { userDetail ->
            loginDialog?.dismiss()
            /**
             * 用户登录的返回
             */
            whenLoginCallback.invoke(userDetail)
        })
        // Mirrors the view model's loading flag onto the shared mLoading indicator, so login
        // network calls show a spinner without extra code in subclasses.
        userViewModel.isLoading.observe(this,{
            when (it) {
                true -> mLoading.showLoading()
                false -> mLoading.dismissLoading()
            }
        })
        userViewModel.toast.observe(this) {
            mLoading.showToastMsg(it.msg, it.error, it.isLong)
        }
    }

    /**
     * 处理 QQ 登录的回调结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 11101 is routed to Tencent.onActivityResultData. Every other code
        // falls through to super so subclass and framework results still arrive.
        when (requestCode) {
            11101 -> {
                Tencent.onActivityResultData(requestCode, resultCode, data, this)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCancel() {

    }

    override fun onError(error: UiError?) {

    }

    override fun onComplete(response: Any?) {

    }

    override fun onWarning(warning: Int) {

    }

    /**
     * Holds the dialog from the latest whenLogin call so the login observer can dismiss it; it is
     * not nulled afterwards.
     */
    private var loginDialog: CustomDialog? = null

    /**
     * 当某个事情需要登录之后才能操作的时候，将该需要登录的逻辑放入whenLoginBlock中
     * 如果用户已经登录，则直接回调whenLoginBlock
     * 否则会弹窗，用户登录完成后再回调
     */
    open fun whenLogin(whenLoginBlock: (UserDetail) -> Unit = {}) {
        // When logged in but localUserDetail returns null, the block is silently not run and no
        // dialog appears.
        if (userViewModel.isLogin()) {
            userViewModel.localUserDetail()?.let { whenLoginBlock.invoke(it) }
        } else {
            /**
             * 弹出登录弹窗
             */
            this.whenLoginCallback = whenLoginBlock
            loginDialog = showDialog(object : ShowDialogConfig(R.layout.dialog_login) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val dialogLoginBinding = DialogLoginBinding.bind(v)
                    val ssb = SpannableStringBuilder()
                    ssb.append(getString(R.string.agree_hint))
                    val userLicenseSpan = WithOutBottomLineClickSpan(FeedbackChatResultListener(0, this@CheckLoginActivity))
                    val privacyPolicySpan = WithOutBottomLineClickSpan(MultiActionListener(0, this@CheckLoginActivity))

                    // 在这里设置 SpannableString 文本颜色
                    val userLicenseColorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(this@CheckLoginActivity, R.color.color_6d5ffd))
                    val privacyPolicyColorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(this@CheckLoginActivity, R.color.color_6d5ffd))

                    // 设置 SpannableString 的样式
                    ssb.setSpan(userLicenseSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(privacyPolicySpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // 设置 SpannableString 的文本颜色
                    ssb.setSpan(userLicenseColorSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(privacyPolicyColorSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    dialogLoginBinding.mPolicyTv.text = ssb
                    // A transparent highlight stops a tapped link from flashing a background
                    // color.
                    dialogLoginBinding.mPolicyTv.highlightColor =
                        this@CheckLoginActivity.resources.getColor(android.R.color.transparent)
                    // LinkMovementMethod is what dispatches taps inside the TextView to the spans
                    // set above; without it they would not respond.
                    dialogLoginBinding.mPolicyTv.movementMethod = LinkMovementMethod.getInstance()

                    //未勾选协议时用于提示的抖动动画
                    val translateAnim = TranslateAnimation(0f, 20f, 0f, 0f)
                    translateAnim.duration = 400
                    // CycleInterpolator(7f) repeats the 0→20 px shift seven times within 400 ms,
                    // giving a horizontal shake. One animation instance is shared by both buttons.
                    translateAnim.interpolator = CycleInterpolator(7f)
                    //qq 登录
                    dialogLoginBinding.mQQTv.singleClick{
                        if(!dialogLoginBinding.mPolicyCb.isChecked){
                            mLoading.showToastMsg(getString(R.string.please_agree_policy))
                            dialogLoginBinding.mPolicyLl.startAnimation(translateAnim)
                        }else{
                            // The dialog is closed before login starts, so the QQ or WeChat flow
                            // is not covered by it. The observer's later dismiss then acts on an
                            // already closed dialog.
                            dialog.dismiss()
                            userViewModel.loginWithQQ(this@CheckLoginActivity)
                        }
                    }
                    //微信 登录
                    dialogLoginBinding.mWechatTv.singleClick{
                        // Same policy check as the QQ button. Login only starts when the checkbox
                        // is ticked.
                        if(!dialogLoginBinding.mPolicyCb.isChecked){
                            dialogLoginBinding.mPolicyLl.startAnimation(translateAnim)
                            mLoading.showToastMsg(getString(R.string.please_agree_policy))
                        }else{
                            dialog.dismiss()
                            userViewModel.loginWithWechat(this@CheckLoginActivity)
                        }
                    }

                }
            })
        }
    }

}
