package cn.belnodex.chatai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part, for the start and the tests: it launches an activity under Robolectric, starts
 * the activities that the app starts and closes the ones it finishes (handing results back), runs
 * the main looper, finds views by their id name in every window, taps and types, and draws the
 * screen to a PNG. It holds no app logic.
 */
class AppHost {
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent)

    private val stack = ArrayList<Entry>()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    init {
        // utilcodex's SPUtils keeps the preferences of an earlier test's app: let it open this app's.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(SPUtils::class.java, "SP_UTILS_MAP").clear()
        // EventBus keeps an earlier test's subscribers and sticky events: let this app start with a new bus.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        // FileProvider keeps the folders of an earlier test's app: let it map this app's.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** The activity on top, or null once the app has closed them all. */
    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** Every intent the app started that the host did not open as an activity of its own (links, shares...). */
    val outside = ArrayList<Intent>()

    /** Whether the user is in the app that an outside intent opened (the top activity is stopped). */
    private var away = false

    /** The outside app that the app started last ends with [code] and [data]: the user is back, and the top activity gets them. */
    fun result(code: Int, data: Intent? = null): AppHost {
        val request = outside.last()
        back()
        shadowOf(top!!).receiveResult(request, code, data)
        return idle(300)
    }

    fun launch(cls: Class<out Activity>, intent: Intent = Intent(app, cls)): AppHost {
        open(cls, intent)
        return idle()
    }

    /**
     * Runs the main looper for [ms] of clock time, then follows what the app started and finished.
     * While the user is in an outside app, the wall clock (which apps read too) runs as long.
     */
    fun idle(ms: Long = 0): AppHost {
        var left = ms
        do {
            val step = minOf(left, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            if (away) Thread.sleep(step)
            left -= step
            follow()
        } while (left > 0)
        return this
    }

    private fun open(cls: Class<out Activity>, intent: Intent) {
        stack.lastOrNull()?.controller?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(Entry(controller, intent))
    }

    private fun follow() {
        var changed = true
        while (changed) {
            changed = false
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                changed = true
                val name = next.component?.className
                val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
                if (cls != null && Activity::class.java.isAssignableFrom(cls)) {
                    @Suppress("UNCHECKED_CAST")
                    open(cls as Class<out Activity>, next)
                } else {
                    outside.add(next)
                    if (!away) stack.lastOrNull()?.controller?.pause()?.stop()
                    away = true
                }
            }
            val last = stack.lastOrNull()
            if (last != null && last.controller.get().isFinishing) {
                changed = true
                val finished = last.controller.get()
                stack.removeAt(stack.size - 1)
                last.controller.pause().stop().destroy()
                val parent = stack.lastOrNull()
                if (parent != null) {
                    val sf = shadowOf(finished)
                    runCatching { shadowOf(parent.controller.get()).receiveResult(last.intent, sf.resultCode, sf.resultIntent) }
                    parent.controller.restart().resume()
                }
            }
        }
    }

    /** Every window's root view, bottom first (the activity, then dialogs and popups). */
    fun roots(): List<View> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val views: List<View> = ReflectionHelpers.getField(global, "mViews")
        return views.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    fun find(idName: String): View? {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id named $idName" }
        return roots().reversed().firstNotNullOfOrNull { root -> visibleWithId(root, id) }
    }

    private fun visibleWithId(view: View, id: Int): View? {
        // Only a view the user can see: not a ViewPager2 page that is not current, nor one scrolled away.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return null
        if (view.id == id) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) visibleWithId(view.getChildAt(i), id)?.let { return it }
        return null
    }

    fun view(idName: String): View = find(idName) ?: error("no view $idName on screen; shown: ${texts()}")

    fun tap(idName: String): AppHost {
        view(idName).performClick()
        return idle(600)
    }

    fun type(idName: String, text: String): AppHost {
        (view(idName) as EditText).setText(text)
        return idle()
    }

    /** Back in the app on top: its activity gets it; in an outside app: returns to this app. */
    fun back(): AppHost {
        if (away) stack.lastOrNull()?.controller?.restart()?.resume() else top?.onBackPressed()
        away = false
        return idle(300)
    }

    /** The texts on screen, in drawing order: "idName: text" (a hint is shown in brackets). */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val name = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
                val text = v.text?.toString().orEmpty()
                val shown = if (text.isEmpty() && v is EditText && v.hint != null) "[${v.hint}]" else text
                if (shown.isNotBlank()) out.add(if (name.isEmpty()) shown else "$name: $shown")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        return out
    }

    /** Draws every window onto one picture of the screen and writes it to target/screens/[name].png. */
    fun shot(name: String): File {
        val all = roots()
        val base = all.first()
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in all) {
            // A view animation reads the window's drawing time, which no frame sets here: give it the clock's time.
            runCatching { ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis()) }
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
