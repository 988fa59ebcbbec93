package cn.belnodex.chatai

import android.app.Activity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (not a test: start.sh runs it by name). It starts the backend stand-in on loopback when
 * the build has it, boots the app from its manifest (the real App and the launcher activity) with
 * the main looper running, walks the steps of -Dstart.steps, and after each writes a PNG of the
 * screen to target/screens/ and the texts shown to target/screens/texts.txt.
 * Steps, separated by spaces: tap:<id name>, type:<id name>=<text>, wait:<ms>, back.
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
    }

    @Test
    fun start() {
        val report = StringBuilder()
        val host = AppHost()
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName("cn.belnodex.chatai.view.activity.WelcomeActivity") as Class<out Activity>
        host.launch(launcher).idle(500)
        fun record(name: String) {
            if (host.top == null) {
                report.append("== $name: the app has closed\n")
                return
            }
            val png = host.shot(name)
            report.append("== $name (${host.top?.javaClass?.simpleName}) -> $png\n")
            host.texts().forEach { report.append("  ").append(it).append('\n') }
            host.outside.forEach { report.append("  started outside the app: ").append(it).append('\n') }
            host.outside.clear()
        }
        record("00-start")
        val steps = System.getProperty("start.steps").orEmpty().split(' ').filter { it.isNotBlank() }
        steps.forEachIndexed { i, step ->
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> host.tap(arg)
                "type" -> arg.split('=', limit = 2).let { host.type(it[0], it.getOrElse(1) { "" }) }
                "wait" -> host.idle(arg.toLong())
                "back" -> host.back()
                else -> error("unknown step $step")
            }
            record("%02d-%s".format(i + 1, step.replace(Regex("[^A-Za-z0-9]+"), "_")))
        }
        File("target/screens/texts.txt").writeText(report.toString())
    }
}
