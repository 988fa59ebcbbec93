package cn.belnodex.chatai.view.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that reveals its text one character at a time: setTextString(text).startFadeInAnimation().
 * The duration is the pause before each next character, in milliseconds. A text set from outside
 * (setText) ends a running reveal, so a recycled row never gets the old row's text.
 */
class FadeInTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface TextAnimationListener {
        fun animationFinish()
    }

    private var fullText = ""
    private var shown = 0
    private var stepMillis = 30L
    private var running = false
    private var revealing = false
    private var listener: TextAnimationListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private val step = object : Runnable {
        override fun run() {
            shown = fullText.offsetByCodePoints(shown, 1)
            show(fullText.substring(0, shown))
            if (shown < fullText.length) {
                mainHandler.postDelayed(this, stepMillis)
            } else {
                running = false
                listener?.animationFinish()
            }
        }
    }

    fun setTextString(text: String?): FadeInTextView {
        fullText = text.orEmpty()
        return this
    }

    fun setDuration(duration: Int) {
        stepMillis = duration.toLong().coerceAtLeast(1L)
    }

    fun setTextAnimationListener(listener: TextAnimationListener?) {
        this.listener = listener
    }

    fun animIsRunning(): Boolean = running

    fun startFadeInAnimation() {
        stop()
        shown = 0
        show("")
        if (fullText.isEmpty()) {
            listener?.animationFinish()
            return
        }
        running = true
        mainHandler.post(step)
    }

    private fun show(text: CharSequence) {
        revealing = true
        setText(text)
        revealing = false
    }

    private fun stop() {
        if (running) {
            running = false
            mainHandler.removeCallbacks(step)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Runs during the super constructor too, before the fields above are set: running is
        // still false then, so stop() touches nothing.
        if (!revealing) stop()
        super.setText(text, type)
    }
}
