package cn.belnodex.chatai

import android.app.Activity
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import backend.Settings
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start (not a test: start.sh runs it by name). It starts the backend stand-in on loopback when
 * the build has it, boots the app from its manifest (the real App and the launcher activity) with
 * the main looper running, walks the steps of -Dstart.steps, and after each writes a PNG of the
 * screen to target/screens/ and the texts shown to target/screens/texts.txt.
 * Steps, separated by spaces: tap:<id name>, type:<id name>=<text>, swipe:<id name>, link:<id name>=<n>,
 * wait:<ms>, back, relaunch, allow:<permission>, deny:<permission>, photo, server:<setting>=<value>.
 * A step that cannot be done ends the start (the test fails) naming it, after the texts so far are written.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class StartApp {

    companion object {
        /** The backend stand-in on loopback, started before Robolectric creates App. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }

        /**
         * Sets a setting of the backend stand-in by its name in backend.Settings, as its operator would;
         * auditMode is the version under review on the app's channel.
         */
        private fun server(name: String, value: String) {
            val settings = TestBackend.server.settings
            if (name == "auditMode") {
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
                settings.auditMode[meta.getString("UMENG_CHANNEL").orEmpty()] = value
                return
            }
            val setter = Settings::class.java.methods.firstOrNull { it.name == "set" + name.replaceFirstChar { c -> c.uppercase() } }
                ?: error("the backend has no setting $name")
            setter.invoke(settings, if (setter.parameterTypes[0] == Int::class.javaPrimitiveType) value.toInt() else value)
        }
    }

    @Test
    fun start() {
        val report = StringBuilder()
        val host = AppHost()
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName("cn.belnodex.chatai.view.activity.WelcomeActivity") as Class<out Activity>
        host.launch(launcher).idle(500)
        var toasts = 0
        var started = 0
        fun save() = File("target/screens/texts.txt").apply { parentFile?.mkdirs() }.writeText(report.toString())
        fun record(name: String) {
            if (host.top == null) {
                report.append("== $name: the app has closed\n")
                return
            }
            val png = host.shot(name)
            report.append("== $name (${host.top?.javaClass?.simpleName}) -> $png\n")
            host.texts().forEach { report.append("  ").append(it).append('\n') }
            if (ShadowToast.shownToastCount() > toasts) report.append("  toast: ").append(host.toast()).append('\n')
            toasts = ShadowToast.shownToastCount()
            host.outside.drop(started).forEach { report.append("  started outside the app: ").append(it).append('\n') }
            started = host.outside.size
        }
        record("00-start")
        val steps = System.getProperty("start.steps").orEmpty().split(' ').filter { it.isNotBlank() }
        steps.forEachIndexed { i, step ->
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (verb) {
                    "tap" -> host.tap(arg)
                    "type" -> arg.split('=', limit = 2).let { host.type(it[0], it.getOrElse(1) { "" }) }
                    "swipe" -> host.swipe(arg)
                    "link" -> arg.split('=', limit = 2).let { host.link(it[0], it.getOrElse(1) { "0" }.toInt()) }
                    "wait" -> host.wait(arg.toLong())
                    "back" -> host.back()
                    "relaunch" -> host.relaunch(launcher).idle(500)
                    "allow", "deny" -> host.permission(arg, verb == "allow")
                    "photo" -> host.photo()
                    "server" -> arg.split('=', limit = 2).let { server(it[0], it.getOrElse(1) { "" }) }
                    else -> error("unknown step")
                }
            } catch (e: Exception) {
                val stop = "start: step %02d %s cannot be done: %s".format(i + 1, step, e.message)
                report.append(stop).append('\n')
                save()
                throw AssertionError(stop, e)
            }
            record("%02d-%s".format(i + 1, step.replace(Regex("[^A-Za-z0-9]+"), "_")))
        }
        save()
    }
}
