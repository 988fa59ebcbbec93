package cn.belnodex.chatai.view.fragment

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.ext.setDebouncedClick
import cn.belnodex.chatai.view.activity.WebActivity

import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.mmkv.MMKV

import kotlin.jvm.internal.Ref

import unnamed.ClickSpan
import unnamed.DisclaimerDialogBinding

/**
 * Binds the disclaimer dialog: the linked agreement text, the countdown, and the agree and cancel
 * buttons.
 */
class DisclaimerDialogConfig(
    private val textRef: Ref.ObjectRef<TextView>,
    private val fragment: AssistantFragment,
    private val activity: FragmentActivity,
    private val countdown: DisclaimerCountdown
) : ShowDialogConfig(
    R.layout.disclaimer_dialog,
    rootViewId = R.id.dialog_content
) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DisclaimerDialogBinding.bind(v)
        // Hands the OK button to the caller through the shared ref.
        textRef.element = binding.okButton

        // Characters 104..110 of the text are the user agreement link
        val builder = SpannableStringBuilder().apply {
            append(fragment.getString(R.string.disclaimer_agree))
            // The text must be at least 110 characters long or setSpan throws. The end index is
            // exclusive.
            setSpan(ClickSpan { view -> openUserAgreement(activity, fragment, view) }, 104, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange)), 104, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Every tick replaces the countdown view's text with the linked disclaimer.
        binding.countdownView.setTickListener {
            applyDisclaimerText(binding, fragment, builder)
        }
        binding.countdownView.setDuration(60)
        binding.countdownView.setPrefix(fragment.getString(R.string.disclaimer_agree)).start()
        // Cancel first so each bind restarts the countdown from the beginning.
        countdown.cancel()
        countdown.start()

        binding.okButton.setDebouncedClick {
            // Only OK stores the agreement; cancel dismisses without recording it.
            MMKV.defaultMMKV().encode("CHAT_DISCLAIMER", true)
            dialog.dismiss()
        }
        binding.cancelButton.setDebouncedClick {
            dialog.dismiss()
        }
    }

    companion object {
        private fun openUserAgreement(activity: FragmentActivity, fragment: AssistantFragment, view: View) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("URL", "http://service.example//userAgreement")
            fragment.startActivity(intent)
        }

        private fun applyDisclaimerText(binding: DisclaimerDialogBinding, fragment: AssistantFragment, builder: SpannableStringBuilder) {
            // A transparent highlight hides the tap highlight, and LinkMovementMethod lets
            // clickable spans in the text receive taps.
            binding.countdownView.highlightColor = fragment.resources.getColor(android.R.color.transparent)
            binding.countdownView.text = builder
            binding.countdownView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
