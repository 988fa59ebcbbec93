package app.chat.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import cn.belnodex.chatai.view.fragment.ChatFragment

class InputMarginAnimator(private val chatFragment: ChatFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(chatFragment.mViewBinding) {
            mInputEt.apply {
                // The animator must emit Float values and the view needs MarginLayoutParams,
                // otherwise these casts throw.
                var layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                // Start and end margins are scaled by the animated value; top and bottom by its integer part
                layoutParam.marginStart =
                    (valueAnimator.animatedValue as Float * layoutParam.marginStart).toInt()
                // Example: any value from 0 up to but not including 1 gives a top margin of 0, and
                // exactly 1 leaves it unchanged.
                layoutParam.topMargin =
                    layoutParam.topMargin * (valueAnimator.animatedValue as Float).toInt()
                layoutParam.marginEnd =
                    (valueAnimator.animatedValue as Float * layoutParam.marginEnd).toInt()
                layoutParam.bottomMargin =
                    layoutParam.bottomMargin * (valueAnimator.animatedValue as Float).toInt()
                // Assigning layoutParams back requests a relayout, so the new margins appear on
                // this frame.
                layoutParams = layoutParam
            }
        }
    }
}
