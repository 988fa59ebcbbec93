/*
 * Runs the app from WelcomeActivity through AppHost against the shared backend. Each test resets,
 * then adjusts, the server's audit version, update version and update method, and may seed users
 * and feedbacks. agree() is the common start: it waits until the client config task has stored the
 * contact QQ, as a sign that the launch tasks reached the main screen. Results are read from MMKV,
 * SPUtils, EventBus sticky events and the views on screen.
 */
package cn.belnodex.chatai.view.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import backend.Feedback
import backend.User
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.bean.ContactUs
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.UpdateInfo
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.usercase.task.ClientConfigTask
import cn.belnodex.chatai.usercase.task.UpdateTask
import com.blankj.utilcode.util.SPUtils
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The launch: the agreement gate, the splash of a later launch, the policy pages, the launch tasks,
 * and on the main screen its tabs, check mode, the new-user guide, the update dialog and the exit.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val host = AppHost()
    private val server = TestBackend.server
    private val kv get() = MMKV.defaultMMKV()

    @Before
    fun settings() {
        // Reset for each test because the server is shared: no version under review, update
        // version 2.0.0 as the non-update case, and method 1, the update with a later button (3 is
        // forced).
        server.settings.auditMode["default_"] = ""
        server.settings.updateVersion = "2.0.0"
        server.settings.updateMethod = 1
    }

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    private fun shown(id: String) = host.find(id) != null

    /** Agrees on the first launch and waits for the client config to reach the main screen. */
    private fun agree(): AppHost = host.launch(WelcomeActivity::class.java).tap("mAgreeTv")
        .idleUntil { kv.decodeParcelable("CONTACT_US_QQ", ContactUs::class.java) != null }.idle(100)

    /** A user of the backend stand-in, logged in on this device before the launch. */
    private fun loggedIn(): User {
        // nextId gives a fresh id, and users is keyed by token so the backend accepts the token
        // stored next.
        val id = server.state.nextId++
        val user = User(id, 1, "openid$id", "token$id", "", "用户$id", "", 5)
        server.state.users[user.token] = user
        // The stored LoginInfo makes the app start logged in.
        LoginInfo(user.token, id).encode()
        return user
    }

    @Test
    fun firstLaunchDeclineClosesAndStoresNothingAgreeGoesOn() {
        host.launch(WelcomeActivity::class.java)
        val links = (host.view("mAgreementTv") as TextView).text as Spanned
        // There are two clickable spans, user agreement then privacy policy, the order the policy
        // test relies on.
        assertEquals(2, links.getSpans(0, links.length, ClickableSpan::class.java).size)
        host.tap("mDeniedTv")
        // Declining finishes the welcome screen, leaving no activity, and stores no agreement.
        assertNull(host.top)
        assertFalse(SPUtils.getInstance().contains("KEY_AGREEMENT"))
        // Since nothing was stored, the relaunch shows the dialog again.
        host.relaunch(WelcomeActivity::class.java).tap("mAgreeTv")
        assertTrue(SPUtils.getInstance().getBoolean("KEY_AGREEMENT"))
        assertTrue(host.top is MainActivity)
        // The consent-gated launch tasks run: the OAID task reports the attribution.
        host.idleUntil { kv.decodeBool("ATTRIBUTION", false) }
    }

    @Test
    fun aLaterLaunchWaitsTheSplashWithoutTheDialog() {
        // With the agreement stored there is no dialog; the screen is still the splash at 2000 ms
        // and the main screen by 2600 ms.
        agree().relaunch(WelcomeActivity::class.java).idle(2000)
        assertTrue(host.top is WelcomeActivity)
        assertFalse(shown("mAgreeTv"))
        host.idle(600)
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun policyLinksOpenWebActivityAndBackClosesIt() {
        fun url() = host.top!!.intent.getStringExtra("URL").also { host.back() }
        // Marks the guide as seen so it does not cover the path to settings.
        kv.encode("NEW_USER_GUIDE", true)
        host.launch(WelcomeActivity::class.java)
        // The welcome links and the settings links use different base URLs; url() reads each one
        // from the opened page's URL extra and then goes back.
        assertEquals("http://service.example//userAgreement", host.link("mAgreementTv", 0).let { url() })
        assertEquals("http://service.example//privacyPolicy", host.link("mAgreementTv", 1).let { url() })
        assertTrue(host.top is WelcomeActivity)
        host.tap("mAgreeTv").tap("mMeRb").tap("mSettingsTv")
        assertEquals("http://policy.example//userAgreement", host.tap("mUsePolicyTv").let { url() })
        // This page is closed with its own mBackIv instead of host.back().
        host.tap("mPrivateTv")
        assertEquals("http://policy.example//privacyPolicy", host.top!!.intent.getStringExtra("URL"))
        host.tap("mBackIv")
        assertTrue(host.top is SettingsActivity)
    }

    @Test
    fun launchTasksConfigUpdateUserPushAndOaid() {
        val user = loggedIn()
        // An update version above the app's makes UpdateTask post a sticky UpdateInfo.
        server.settings.updateVersion = "9.0.0"
        // Waits for the push id the app sends to the server and for the attribution flag.
        agree().idleUntil { user.pushId.isNotEmpty() && kv.decodeBool("ATTRIBUTION", false) }
        assertEquals(server.settings.contactQq, kv.decodeParcelable("CONTACT_US_QQ", ContactUs::class.java)!!.qq)
        assertEquals("9.0.0", EventBus.getDefault().getStickyEvent(UpdateInfo::class.java).version)
        assertEquals(user.nickname, kv.decodeParcelable("USER_DETAIL", UserDetail::class.java)!!.nickname)
    }

    @Test
    fun mainTabsHomeAndCheckMode() {
        val user = loggedIn()
        // A feedback with reply 2 makes the Me tab show the reply status dot.
        server.state.feedbacks += Feedback(server.state.nextId++, user.id, "问题", "", "", emptyList(), "").apply { reply = 2 }
        // Check mode as a later launch keeps it: the prompts tab is hidden and no guide shows.
        kv.encode("CHECK_MODEL", true)
        server.settings.auditMode["default_"] = "2.0.0"
        agree()
        assertFalse(shown("mPromptsRb") || shown("mIndicatorLl"))
        assertEquals(str(R.string.process), host.text("mChatRb"))
        val pager = host.view("mVp2") as ViewPager2
        listOf("mMeRb" to 3, "mChatRb" to 2, "mQuestionRb" to 0).forEach { (tab, page) -> assertEquals(page, host.tap(tab).let { pager.currentItem }) }
        // A swipe leaves the main pager on page 0, so it does not page by swiping.
        host.swipe("mVp2")
        assertEquals(0, pager.currentItem)
        assertTrue(host.tap("mMeRb").let { shown("mReplyStatusCiv") })
        // Leaving check mode shows the tab again, and the guide.
        server.settings.auditMode["default_"] = ""
        // Rerunning the config task with no version under review turns check mode off; the screen
        // updates after the idle.
        TestBackend.onMain { ClientConfigTask().execute() }
        host.idle(600)
        assertTrue(shown("mPromptsRb") && shown("mIndicatorLl"))
        assertEquals(str(R.string.chat), host.text("mChatRb"))
        // The chat tab's input is prefilled with the server's discover question.
        assertEquals(server.settings.discoverQuestion, host.tap("mChatRb").let { host.text("mInputEt") })
    }

    @Test
    fun theGuidePagesFourPagesClosesWithOkAndShowsOnce() {
        agree()
        assertTrue(shown("mIndicatorLl") && !shown("mOkTv"))
        val guide = host.view("mVp2") as ViewPager2
        // Each swipe moves the guide one page, from 0 to 3, and only the fourth page has mOkTv.
        for (page in 1..3) assertEquals(page, host.swipe("mVp2").let { guide.currentItem })
        assertTrue("mTitleTv: " + str(R.string.guide_4_title) in host.texts())
        host.tap("mOkTv")
        assertFalse(shown("mOkTv"))
        // A rotation makes the main screen again from its saved state, the guide's pages too.
        assertTrue(host.recreate().top is MainActivity)
        assertFalse(shown("mOkTv"))
        // Waits 2600 ms to get past the splash; the guide is not shown again.
        host.relaunch(WelcomeActivity::class.java).idle(2600)
        assertTrue(host.top is MainActivity)
        assertFalse(shown("mOkTv"))
    }

    @Test
    fun anOptionalUpdateWaitsForTheGuideAndGoesLater() {
        agree()
        // The update arrives after agree(), while the guide is up, and its dialog waits until the
        // guide closes.
        server.settings.updateVersion = "9.0.0"
        TestBackend.onMain { UpdateTask().execute() }
        host.idle(100)
        assertTrue(shown("mIndicatorLl") && !shown("mUpdateDetailTv"))
        host.swipe("mVp2").swipe("mVp2").swipe("mVp2").tap("mOkTv")
        assertEquals(server.settings.updateContent, host.text("mUpdateDetailTv"))
        host.tap("mMaybeLaterTv")
        assertFalse(shown("mUpdateDetailTv"))
    }

    @Test
    fun aForcedUpdateHasNoLaterStaysOpenAndKeepsTheGuideBack() {
        server.settings.updateVersion = "9.0.0"
        server.settings.updateMethod = 3
        // The update arrived before the main screen opened.
        TestBackend.onMain { UpdateTask().execute() }
        // Set back so the launch's own update check finds nothing new; the dialog then comes from
        // the UpdateInfo fetched earlier.
        server.settings.updateVersion = "2.0.0"
        agree()
        assertEquals(server.settings.updateContent, host.text("mUpdateDetailTv"))
        // A forced update has no later button and holds the guide back.
        assertFalse(shown("mMaybeLaterTv") || shown("mIndicatorLl"))
        host.tap("mUpdateTv")
        // Tapping update leaves the dialog open.
        assertTrue(shown("mUpdateDetailTv"))
    }

    @Test
    fun backShowsTheExitHintThenExitsWithinASecond() {
        agree().swipe("mVp2").swipe("mVp2").swipe("mVp2").tap("mOkTv")
        host.back()
        assertEquals(str(R.string.exit_hint), host.toast())
        // After 1100 ms the hint has expired, so this back shows it again instead of exiting; the
        // next back within the second exits.
        host.wait(1100).back()
        assertTrue(host.top is MainActivity)
        host.back()
        assertNull(host.top)
    }
}
