/*
 * Drives the app under Robolectric from the welcome screen to the Me tab and checks each login
 * outcome in three places: on screen, in the server's user records and in the LOGIN_INFO entry in
 * MMKV. Each test gets its own AppHost. It taps through the agreement, the main screen's Me tab
 * and a view that asks for a user, then either taps a login option or calls the shared logIn
 * helper. serverUser joins the stored LOGIN_INFO to the one server user with that id, so it can
 * only be called once a login has stored its info.
 */
package cn.belnodex.chatai.view.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.response.LoginInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The login gate on the Me tab, login with QQ and with WeChat against the backend stand-in, a
 * failed sign-in and the end of a session by the server's logged-out code.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Reading the property is enough to bring the server up once for the class, before any
            // activity sends a request.
            TestBackend.server
        }
    }

    /**
     * JUnit builds a new instance for every test method, so each test starts from a fresh host.
     */
    private val host = AppHost()



    /**
     * Resolves the text through the running application, so the assertions follow the string
     * resources rather than copies of them.
     */
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** From the launcher through the agreement to the Me tab, where [gate] asks for a user. */
    private fun meTab(gate: String = "mLoginGuideIv"): AppHost =
        host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000).tap("mMeRb").tap(gate)

    /**
     * single throws unless exactly one server user has the stored id, and the !! fails when nobody
     * is logged in.
     */
    private fun serverUser() = TestBackend.server.state.users.values.single {
        it.id == MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.userId
    }

    @Test
    fun theGateWantsThePolicyTickedAndLinksIt() {
        // The policy box is still unticked here, so the click is refused: the policy row gets an
        // animation and a toast follows.
        meTab().view("mQQTv").performClick()
        assertNotNull(host.view("mPolicyLl").animation)
        // The 600 ms of idle time lets the refusal's toast show before it is read.
        host.idle(600)
        assertEquals(str(R.string.please_agree_policy), host.toast())
        assertEquals(str(R.string.login), host.text("mLoginTitleTv"))
        val links = (host.view("mPolicyTv") as TextView).text as Spanned
        // Each clickable span in the policy text opens a screen whose intent carries a URL extra.
        // The extra is read, and back returns to the gate before the next span is clicked, so the
        // list keeps the spans' order.
        val urls = links.getSpans(0, links.length, ClickableSpan::class.java).map { span ->
            span.onClick(host.view("mPolicyTv"))
            host.idle()
            host.top!!.intent.getStringExtra("URL").also { host.back() }
        }
        assertEquals(listOf("http://service.example//userAgreement", "http://service.example//privacyPolicy"), urls)
        assertEquals(str(R.string.click_to_login), host.text("mNicknameTv"))
    }

    @Test
    fun loginWithQQ() {
        meTab().logIn("mQQTv")
        val user = serverUser()
        // The server stores type 1 for a QQ user here and type 2 for a WeChat user in the next
        // test.
        assertEquals(1, user.type)
        assertEquals(user.nickname, host.text("mNicknameTv"))
        assertEquals("ID: ${user.id}", host.text("mIdTv"))
        // The title is gone because the login dialog closed after the sign-in.
        assertNull(host.find("mLoginTitleTv"))
    }

    @Test
    fun loginWithWechatRunsTheWaitingAction() {
        // Here the gate is the contact-us row, so that action waits for the login and runs after
        // it. The last intent to leave the app, carrying the server's contact QQ number, shows
        // that it ran.
        meTab("mContactUsTv").logIn("mWechatTv")
        val user = serverUser()
        assertEquals(2, user.type)
        assertTrue(user.unionid.isNotEmpty() && user.avatar.isNotEmpty())
        assertEquals(user.nickname, host.text("mNicknameTv"))
        val contactQq = TestBackend.server.settings.contactQq
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=$contactQq&version=1", host.outside.last().dataString)
    }

    @Test
    fun aSignInErrorLeavesNobodyLoggedIn() {
        // Ticking the policy box first lets the WeChat tap get past the gate and reach the
        // sign-in.
        meTab().tap("mPolicyCb")
        // The device cannot keep the profile's avatar, so the sign-in reports an error.
        File(RuntimeEnvironment.getApplication().filesDir, "umeng").writeText("")
        // 500 ms of idle time lets the failed sign-in report its toast.
        host.tap("mWechatTv").idle(500)
        assertEquals(str(R.string.login_failed), host.toast())
        // No LOGIN_INFO is stored, so the app keeps no half-made user.
        assertNull(MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java))
        assertEquals(str(R.string.click_to_login), host.text("mNicknameTv"))
    }

    @Test
    fun theLoggedOutCodeEndsTheSession() {
        meTab().logIn()
        // Once the user is gone from the server, the next request made with the stored login gets
        // the logged-out code.
        TestBackend.server.state.users.values.remove(serverUser())
        // Opening feedback sends a request. The test then idles until the app, handling the
        // logged-out code, has cleared LOGIN_INFO.
        host.tap("mFeedbackTv").idleUntil { MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java) == null }
        // Back returns to the Me tab, which must now show the logged-out label.
        host.back()
        assertEquals(str(R.string.click_to_login), host.text("mNicknameTv"))
    }
}
