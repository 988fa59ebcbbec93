/*
 * On every animation frame, sets the chat input field's height to the animator's current value.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import cn.belnodex.chatai.view.fragment.ChatFragment

class InputHeightAnimator(private val chatFragment: ChatFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(chatFragment.mViewBinding) {
            mInputEt.apply {
                var layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                // The animator must emit Int values, or this cast throws.
                layoutParam.height = valueAnimator.animatedValue as Int
                // Assigning layoutParams again requests a new layout, which makes the new height
                // take effect.
                layoutParams = layoutParam
            }
        }
    }
}
