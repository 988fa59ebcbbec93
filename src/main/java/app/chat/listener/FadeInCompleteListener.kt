/*
 * When the fade-in text animation finishes, this puts the prepared styled text into the dialog's
 * content view and lets the links in it be tapped.
 */
package app.chat.listener

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import cn.belnodex.chatai.databinding.DialogCommonFadeTextBinding
import cn.belnodex.chatai.view.fragment.ChatFragment
import cn.belnodex.chatai.view.widget.FadeInTextView

class FadeInCompleteListener(
    private val binding: DialogCommonFadeTextBinding,
    private val fragment: ChatFragment,
    private val style: SpannableStringBuilder
) : FadeInTextView.TextAnimationListener {
    override fun animationFinish() {
        with(binding) {
            mContentTv.apply {
                // A transparent highlight means a tapped link span shows no colored press
                // background.
                highlightColor = fragment.resources.getColor(android.R.color.transparent)
                setText(style)
                // LinkMovementMethod passes taps on to the clickable spans in the styled text;
                // without it the links are drawn but do nothing.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
