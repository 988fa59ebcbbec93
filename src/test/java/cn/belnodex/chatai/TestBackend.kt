package cn.belnodex.chatai

import android.os.Looper
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in inside the test JVM: the first touch of [server] starts it on a free port of
 * 127.0.0.1 and points the app's base URL setting (system property chatai.base.url) at it, so touch
 * it before Robolectric creates App (a @BeforeClass).
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().start(0).also { System.setProperty("chatai.base.url", it.baseUrl) }
    }

    /** Runs [block] on the main dispatcher, as the app does, turning the main looper until it ends. */
    fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async(block = block)
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }
}
