package cn.belnodex.chatai

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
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

    private companion object {
        /** The extras of the system's permission request and of its answer (PackageManager's, hidden from apps). */
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    private val stack = ArrayList<Entry>()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    init {
        // EventBus keeps an earlier test's activities and sticky events: a fresh bus, as in a new process.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        // utilcodex's SPUtils keeps the preferences of an earlier test's app: let it open this app's.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(SPUtils::class.java, "SP_UTILS_MAP").clear()
        // The screen has a phone's status bar, so that windows get its insets as on a device.
        val systemUi = Class.forName("org.robolectric.shadows.SystemUi")
        val bar = ReflectionHelpers.getStaticField<Any>(systemUi, "STANDARD_STATUS_BAR")
        ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"), "setStatusBarBehavior",
            ReflectionHelpers.ClassParameter(Class.forName("org.robolectric.shadows.SystemUi\$StatusBarBehavior"), bar))
        // The device's Settings app opens the details page of an app.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "InstalledAppDetails" }
        })
        // FileProvider keeps the folders of an earlier test's app: let it map this app's.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** The activity on top, or null once the app has closed them all. */
    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** Every intent the app started that the host did not open as an activity of its own (links, shares...). */
    val outside = ArrayList<Intent>()

    /** Whether the user is in the app that an outside intent opened (the top activity is stopped). */
    private var away = false

    /** The intent of the outside app the user is in, or null while the user is in this app. */
    private val opened: Intent? get() = outside.lastOrNull()?.takeIf { away }

    /** The outside app that the app started last ends with [code] and [data]: the user is back, and the top activity gets them. */
    fun result(code: Int, data: Intent? = null): AppHost {
        val request = checkNotNull(opened) { "no outside app is open" }
        back()
        shadowOf(top!!).receiveResult(request, code, data)
        return idle(300)
    }

    /**
     * The user answers the system for [permission]: in its permission dialog (the app's latest request,
     * which gets the result), or by switching it on the app's page in the Settings app (the user stays there).
     */
    fun permission(permission: String, grant: Boolean): AppHost {
        val request = opened
        val names = request?.getStringArrayExtra(PERMISSION_NAMES)
        val inSettings = request?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        require(inSettings || names?.contains(permission) == true) { "the system is asking for no $permission" }
        if (grant) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        if (inSettings) return idle()
        val results = names!!.map { app.checkSelfPermission(it) }.toIntArray()
        return result(Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names)
            .putExtra(PERMISSION_RESULTS, results))
    }

    /**
     * The camera or gallery that the app opened last hands back a small picture made here: the camera
     * writes it where the app asked (EXTRA_OUTPUT), the gallery returns the address of a file of it.
     * The camera's picture is green, the gallery's blue.
     */
    fun photo(): AppHost {
        val request = opened
        require(request?.action in listOf(MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT)) { "no camera or gallery is open" }
        val out = request!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val picture = ByteArrayOutputStream().also {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(if (out != null) 0xFF2E7D32.toInt() else 0xFF1565C0.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        if (out != null) {
            app.contentResolver.openOutputStream(out)!!.use { it.write(picture) }
            return result(Activity.RESULT_OK)
        }
        val file = File(app.cacheDir, "gallery-${System.currentTimeMillis()}.jpg").apply { writeBytes(picture) }
        return result(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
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
            ProcessExit.catching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step)) }
            if (away) Thread.sleep(step)
            left -= step
            follow()
        } while (left > 0)
        return this
    }

    /** Like [idle], giving real time as well, so that the backend stand-in's answers arrive meanwhile. */
    fun wait(ms: Long): AppHost {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) idle(50).also { Thread.sleep(20) }
        return this
    }

    /** Recreates the top activity as a rotation does: its state saved, a new instance made from it. */
    fun recreate(): AppHost {
        stack.last().controller.recreate()
        return idle()
    }

    /** Closes every activity, as the system does when the app is closed, and launches [cls] again; stored data stays. */
    fun relaunch(cls: Class<out Activity>): AppHost = close().launch(cls)

    private fun close(): AppHost {
        stack.lastOrNull()?.controller?.pause()?.stop()
        stack.reversed().forEach { it.controller.destroy() }
        stack.clear()
        away = false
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
            ProcessExit.catching { shadowOf(Looper.getMainLooper()).idle() }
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
            // A finishing activity is closed wherever it is; only the top one hands a result back.
            val finishing = stack.lastOrNull { it.controller.get().isFinishing } ?: continue
            changed = true
            val wasTop = finishing === stack.last()
            stack.remove(finishing)
            finishing.controller.pause().stop().destroy()
            val parent = stack.lastOrNull()
            if (wasTop && parent != null) {
                val sf = shadowOf(finishing.controller.get())
                runCatching { shadowOf(parent.controller.get()).receiveResult(finishing.intent, sf.resultCode, sf.resultIntent) }
                parent.controller.restart().resume()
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

    /** The text of the TextView [idName] on screen. */
    fun text(idName: String): String = (view(idName) as TextView).text.toString()

    /** A finger's tap: a view that is not enabled takes none. */
    fun tap(idName: String): AppHost {
        view(idName).takeIf { it.isEnabled }?.performClick()
        return idle(600)
    }

    fun type(idName: String, text: String): AppHost {
        (view(idName) as EditText).setText(text)
        return idle()
    }

    /** Drags [idName] from right to left across most of its width, as a finger pages a pager on. */
    fun swipe(idName: String): AppHost {
        val v = view(idName)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = MotionEvent.obtain(t, t + i * 10L, action, at[0] + v.width * (0.9f - 0.08f * i), y, 0).let {
            v.rootView.dispatchTouchEvent(it)
            it.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, i)
        send(MotionEvent.ACTION_UP, 10)
        return idle(600)
    }

    /** Clicks the [n]th link (from 0) in the text of [idName]. */
    fun link(idName: String, n: Int): AppHost {
        val tv = view(idName) as TextView
        val text = tv.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }[n].onClick(tv)
        return idle(600)
    }

    /**
     * The back key, pressed and released on the top window (a dialog or popup if one is shown, else the
     * top activity); in an outside app it returns to this app.
     */
    fun back(): AppHost {
        if (away) {
            stack.lastOrNull()?.controller?.restart()?.resume()
            away = false
            return idle(300)
        }
        val root = roots().lastOrNull() ?: return this
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        return idle(300)
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let {
        it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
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

/**
 * The app's exit of its process (System.exit, as AppUtils.exitApp ends) while the host runs the
 * looper: the process stays, so that the test can launch the app again, and the activities that the
 * app finished before are closed as usual.
 */
private object ProcessExit {
    private class Exit : SecurityException()

    @Volatile
    private var running = false

    init {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkPermission(perm: java.security.Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                if (running) throw Exit()
            }
        })
    }

    fun catching(block: () -> Unit) {
        running = true
        try {
            block()
        } catch (_: Exit) {
        } finally {
            running = false
        }
    }
}
