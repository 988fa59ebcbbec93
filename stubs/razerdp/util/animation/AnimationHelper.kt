// Stand-in for BasePopup's animation helpers (razerdp.util.animation), which no registry here
// serves: AnimationHelper.asAnimation().withTranslation(config).toShow() makes the translate
// animation that a TranslationConfig describes (toDismiss() for a dismiss).
package razerdp.util.animation

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimationHelper {
    fun asAnimation() = AnimationBuilder()
}

class AnimationBuilder {
    private var translation: TranslationConfig? = null

    fun withTranslation(config: TranslationConfig): AnimationBuilder {
        translation = config
        return this
    }

    fun toShow(): Animation {
        val config = translation ?: TranslationConfig(0f, 0f)
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, config.fromY, Animation.RELATIVE_TO_SELF, config.toY
        ).apply { duration = config.duration }
    }

    /** The config names its own direction (e.g. TO_TOP), so the dismiss animation is built the same way. */
    fun toDismiss(): Animation = toShow()
}

/** A vertical move from [fromY] to [toY], in heights of the view. */
class TranslationConfig(internal val fromY: Float, internal val toY: Float) {
    internal var duration = 0L

    fun duration(duration: Long): TranslationConfig {
        this.duration = duration
        return this
    }

    companion object {
        /** In from above its place. */
        @JvmField
        val FROM_TOP = TranslationConfig(-1f, 0f)

        /** Out to above its place. */
        @JvmField
        val TO_TOP = TranslationConfig(0f, -1f)
    }
}
