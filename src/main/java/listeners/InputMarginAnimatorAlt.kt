package listeners

import android.animation.ValueAnimator
import android.view.ViewGroup
import cn.belnodex.chatai.view.fragment.ChatFragment

/**
 * Gives the input its margins back when long-content mode ends: the animated value runs from 0 to
 * 1 and scales the start, end and (both) vertical margins up to the given sizes.
 */
class InputMarginAnimatorAlt(
    private val chatFragment: ChatFragment,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val marginVertical: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        with(chatFragment.mViewBinding) {
            mInputEt.apply {
                val layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.marginStart = (marginStart * value).toInt()
                layoutParam.marginEnd = (marginEnd * value).toInt()
                layoutParam.topMargin = (marginVertical * value).toInt()
                layoutParam.bottomMargin = (marginVertical * value).toInt()
                // Reassigning requests a relayout with the new margins.
                layoutParams = layoutParam
            }
        }
    }
}
