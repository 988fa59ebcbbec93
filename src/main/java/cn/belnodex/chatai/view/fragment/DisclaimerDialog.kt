/*
 * Builds the disclaimer dialog from the common fade-text layout. On bind it fades in the
 * disclaimer text, then swaps in a spanned copy with a tappable, coloured agreement link, and
 * restarts the countdown. OK records acceptance in MMKV, while the left button only closes the
 * dialog.
 */
package cn.belnodex.chatai.view.fragment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.chat.listener.FadeInCompleteListener
import app.chat.listener.UserAgreementClickListener

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogCommonFadeTextBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.widget.WithOutBottomLineClickSpan

import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.mmkv.MMKV

import kotlin.jvm.internal.Ref

internal class DisclaimerDialog(
    private val textRef: Ref.ObjectRef<TextView?>,
    private val fragment: ChatFragment,
    private val activity: FragmentActivity,
    private val countdown: DisclaimerCountDown
) : ShowDialogConfig(
    R.layout.dialog_common_fade_text
) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DialogCommonFadeTextBinding.bind(v)
        // Hands the OK button to the countdown through the shared ref.
        textRef.element = binding.mOkTv

        // Characters 104..110 of the text are the user agreement link
        val builder = SpannableStringBuilder().apply {
            append(fragment.getString(R.string.disclaimer_agree))
            // Both spans cover the same range, so the link text is clickable and tinted together.
            // setSpan throws if the string is shorter than 110 characters.
            setSpan(WithOutBottomLineClickSpan(UserAgreementClickListener(activity, fragment)), 104, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_6d5ffd)), 104, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The text fades in a character every 60 ms; once it is whole, it is replaced with the
        // linked disclaimer.
        binding.mContentTv.setTextAnimationListener(FadeInCompleteListener(binding, fragment, builder))
        binding.mContentTv.setDuration(60)
        binding.mContentTv.setTextString(fragment.getString(R.string.disclaimer_agree)).startFadeInAnimation()
        // Cancelling first means a rebind does not leave an earlier run going beside the new one.
        countdown.cancel()
        countdown.start()

        binding.mOkTv.singleClick {
            // The flag is stored under CHAT_DISCLAIMER in the default MMKV instance before the
            // dialog closes. The left button writes nothing, so declining leaves the flag unset.
            MMKV.defaultMMKV().encode("CHAT_DISCLAIMER", true)
            dialog.dismiss()
        }
        binding.mLeftTv.singleClick {
            dialog.dismiss()
        }
    }

}
