/*
 * Runs the user, core and common repositories inside TestBackend.onMain against the in-JVM
 * backend. It checks what each call returns, what reaches its error callback, and whether the
 * LOGIN_INFO entry in MMKV is still there afterwards. The backend is started once per class,
 * before any test touches the network. The last test sends requests to a port where nothing
 * listens.
 */
package cn.belnodex.chatai.repository

import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.network.ApiConfig
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.network.request.LoginRequest
import cn.belnodex.chatai.network.request.PromptsDetailReq
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.repository.impl.CommonRepositoryImpl
import cn.belnodex.chatai.repository.impl.CoreRepositoryImpl
import cn.belnodex.chatai.repository.impl.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.ServerSocket

/**
 * The {code, msg, data} envelope as the repositories hand it on, against the backend stand-in:
 * code 0 gives the data, another code gives null and a RequestLogicException to the callback, the
 * logged-out codes also drop the stored login, and a network failure gives null and an IOException.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryEnvelopeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Touching the lazy server starts it and sets chatai.base.url, which must happen
            // before Robolectric builds the app that reads it.
            TestBackend.server
        }
    }

    /**
     * A getter, so each use asks MMKV for its default instance again.
     */
    private val kv get() = MMKV.defaultMMKV()

    @Test
    fun codeZeroGivesTheDataAndAnotherCodeNullWithTheError() = TestBackend.onMain {
        val users = UserRepositoryImpl()
        val errors = ArrayList<Throwable>()
        val login = users.login(LoginRequest(loginSource = 1, openId = "envelope-1", nickname = "小明")) { errors += it }
        assertNotNull(login)
        // A successful login also stores LoginInfo under LOGIN_INFO, and the stored token equals
        // the one returned.
        assertEquals(login!!.token, kv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.token)
        val detail = users.userDetailByServer { errors += it }
        val features = CoreRepositoryImpl().featureList { errors += it }
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals("小明", detail!!.nickname)
        assertTrue(features!!.rows.isNotEmpty())

        // Prompt id -1 makes the server answer with code 1 instead of 0, so the call returns null
        // and the error list holds exactly that one exception.
        assertNull(CoreRepositoryImpl().promptsDetail(PromptsDetailReq(-1)) { errors += it })
        assertEquals(1, (errors.single() as RequestLogicException).errorCode)
        // Not a logged-out code: the login stays.
        RequestExceptionHandlerImpl.getInstance().onException(errors.single())
        assertNotNull(kv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java))
    }

    @Test
    fun loggedOutCodesDropTheStoredLogin() = TestBackend.onMain {
        // Stores a token the backend does not know, so the next authenticated call is answered
        // with code 1001.
        LoginInfo("no-such-token", 1).encode()
        var error: Throwable? = null
        assertNull(UserRepositoryImpl().userDetailByServer { error = it })
        assertEquals(1001, (error as RequestLogicException).errorCode)
        assertNull(kv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java))

        // The shared handler does the same for every logged-out code, here on a repository's error.
        LoginInfo("no-such-token", 1).encode()
        // checkPayStatus takes no callback, yet its logged-out error still goes through the shared
        // handler and the stored login is cleared.
        assertNull(CommonRepositoryImpl().checkPayStatus("CA1"))
        assertNull(kv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java))
        // Each code is handed straight to the handler after a fresh login is stored, so each one
        // is shown to clear it on its own.
        for (code in listOf(-10021, -10022, -11001)) {
            LoginInfo("t", 1).encode()
            RequestExceptionHandlerImpl.getInstance().onException(RequestLogicException(code, "登录已失效", ""))
            assertNull(kv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java))
        }
    }

    @Test
    fun networkFailureGivesNullAndIOException() = TestBackend.onMain {
        // ServerSocket(0) takes a free port and closes it when use ends, so nothing listens there
        // and the request fails at connection.
        ApiConfig.BASE_URL = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        var error: Throwable? = null
        assertNull(CoreRepositoryImpl().featureList { error = it })
        assertTrue(error is IOException)
    }
}
