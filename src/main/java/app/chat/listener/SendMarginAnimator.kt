/*
 * On every animation frame, sets the send view's bottom margin to marginBottom scaled by the
 * animator's Float value.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import cn.belnodex.chatai.view.fragment.ChatFragment

class SendMarginAnimator(private val marginBottom: Int, private val chatFragment: ChatFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Example: an animated value of 0.5 with marginBottom 40 gives 20. The result is truncated
        // toward zero, and a non-Float value makes the cast throw.
        val pos = ((valueAnimator.animatedValue as Float) * marginBottom).toInt()
        with(chatFragment.mViewBinding) {
            mSendTv.apply {
                var layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.bottomMargin = pos
                layoutParams = layoutParam
            }
        }
    }
}
