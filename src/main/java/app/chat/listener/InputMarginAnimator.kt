package app.chat.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import cn.belnodex.chatai.view.fragment.ChatFragment

class InputMarginAnimator(private val chatFragment: ChatFragment) : ValueAnimator.AnimatorUpdateListener {
    // The margins as they were before the animation, which each frame scales.
    private val margins = (chatFragment.mViewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams)
        .run { intArrayOf(marginStart, topMargin, marginEnd, bottomMargin) }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(chatFragment.mViewBinding) {
            mInputEt.apply {
                // The animator must emit Float values and the view needs MarginLayoutParams,
                // otherwise these casts throw.
                var layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                // Each margin is its value from before the animation, scaled by the animated value
                layoutParam.marginStart =
                    (valueAnimator.animatedValue as Float * margins[0]).toInt()
                layoutParam.topMargin =
                    (valueAnimator.animatedValue as Float * margins[1]).toInt()
                layoutParam.marginEnd =
                    (valueAnimator.animatedValue as Float * margins[2]).toInt()
                layoutParam.bottomMargin =
                    (valueAnimator.animatedValue as Float * margins[3]).toInt()
                // Assigning layoutParams back requests a relayout, so the new margins appear on
                // this frame.
                layoutParams = layoutParam
            }
        }
    }
}
