/*
 * Counts down about eight seconds in one-second ticks, keeping the agree button disabled with the
 * remaining seconds after its label, then enables it with the plain label; a cleared, null button
 * reference makes each update a no-op.
 */
package cn.belnodex.chatai.view.fragment

import android.os.CountDownTimer
import android.widget.TextView

import cn.belnodex.chatai.R

import kotlin.jvm.internal.Ref

internal class DisclaimerCountDown(
    private val textViewRef: Ref.ObjectRef<TextView?>,
    private val fragment: ChatFragment
) : CountDownTimer(8100L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 7999 ms shows 7.
        val secondsRemaining = millisUntilFinished / 1000
        textViewRef.element?.text = "${fragment.getText(R.string.agree)}($secondsRemaining)"
        textViewRef.element?.isEnabled = false
    }

    override fun onFinish() {
        textViewRef.element?.isEnabled = true
        textViewRef.element?.text = fragment.getText(R.string.agree)
    }

}
