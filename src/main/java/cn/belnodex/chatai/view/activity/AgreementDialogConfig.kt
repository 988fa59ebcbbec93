/*
 * Builds the first-launch agreement dialog shown by WelcomeActivity: onBind fills the agreement
 * text, makes two spans of it tappable, and wires the agree and deny buttons. Agreeing saves
 * KEY_AGREEMENT, updates the global context and posts the activity's shared join runnable at once.
 * Denying closes every activity without saving anything, so the dialog comes back on the next
 * launch.
 */
package cn.belnodex.chatai.view.activity

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogAgreementBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.widget.WithOutBottomLineClickSpan
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import app.ui.listeners.FeedbackChatResultListener
import app.ui.listeners.MultiActionListener

class AgreementDialogConfig(private val activity: WelcomeActivity): ShowDialogConfig(R.layout.dialog_agreement, false) {

    override fun onBind(dialog: CustomDialog, v: View) {
        val bind = DialogAgreementBinding.bind(v)
        bind.mAgreementTv.text = activity.getString(R.string.welcome_agreement, AppUtils.getAppName())
        bind.mAgreeTv.singleClick(clickAction = AgreeClickAction(dialog, activity))
        bind.mDeniedTv.singleClick(clickAction = DeniedClickAction(dialog))
        var spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(activity.getString(R.string.welcome_agreement, AppUtils.getAppName()))
        // Two fixed character ranges of the agreement text become clickable, colored links
        var urlSpan1: WithOutBottomLineClickSpan = WithOutBottomLineClickSpan(FeedbackChatResultListener(0, activity))
        var urlSpan2= WithOutBottomLineClickSpan(MultiActionListener(1, activity))
        // The offsets index into the formatted string, which includes the app name, so they must
        // stay within its length or setSpan throws. A change to the string resource or to the app
        // name can move which words are linked.
        spannableStringBuilder.setSpan(urlSpan1, 62, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(urlSpan2, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_6d5ffd))
        var colorSpan2 = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_6d5ffd))
        spannableStringBuilder.setSpan(colorSpan1, 62, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(colorSpan2, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight stops LinkMovementMethod from painting a colored background over
        // a link while it is pressed.
        bind.mAgreementTv.highlightColor = activity.getResources().getColor(android.R.color.transparent)
        bind.mAgreementTv.text = spannableStringBuilder
        // Without LinkMovementMethod the TextView does not pass taps on to the click spans.
        bind.mAgreementTv.movementMethod = LinkMovementMethod.getInstance()
    }

    class AgreeClickAction(private val dialog: CustomDialog, private val activity: WelcomeActivity): (TextView) -> Unit {

        override fun invoke(it: TextView) {
            dialog.dismiss()
            // WelcomeActivity.initView reads this on later launches, then skips this dialog and
            // schedules the main screen itself.
            SPUtils.getInstance().put("KEY_AGREEMENT", true)
            App.mGlobalContext.mAgreement.postValue(true)
            // Removing before posting leaves at most one queued copy. Posting with no delay skips
            // the 2500 ms wait used on launches where the user has already agreed.
            activity.mainHandler.removeCallbacks(activity.mDelayJoinRunnable)
            activity.mainHandler.post(activity.mDelayJoinRunnable)
        }
    }

    class DeniedClickAction(private val dialog: CustomDialog): (TextView) -> Unit {

        override fun invoke(it: TextView) {
            dialog.dismiss()
            // KEY_AGREEMENT stays unset here, so the next launch shows the dialog again.
            ActivityUtils.finishAllActivities()
        }
    }
}
