/*
 * Robolectric tests that drive the Me tab through AppHost and check what it shows against the
 * records on TestBackend.server. Each test reaches the tab from a cold start with me(), logs in
 * where it needs a user, and then taps views by their id names. serverUser() ties the two sides
 * together: it finds the server user whose id the app saved on login, so the assertions can
 * compare card text, trial counts and VIP end dates with the server's values. The audit-mode
 * setting that one test changes is put back in a finally block.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import backend.Feedback
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.usercase.task.UserDetailTask
import cn.belnodex.chatai.view.activity.FeedbackActivity
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.activity.SettingsActivity
import cn.belnodex.chatai.view.activity.VipActivity
import cn.belnodex.chatai.view.activity.WelcomeActivity
import cn.belnodex.chatai.viewmodel.CommonViewModel
import cn.belnodex.chatai.viewmodel.MainViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** The Me tab: the profile card, the screens it opens, share, contact us and rating the app. */
@RunWith(RobolectricTestRunner::class)
class MeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // This only reads TestBackend.server, so whatever its first access sets up happens
            // before any test launches the app.
            TestBackend.server
        }
    }

    private val host = AppHost()
    private val server = TestBackend.server

    private fun str(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)
    /**
     * Path to the tab from a cold start: agree on the welcome screen, wait 3 s for the main
     * screen, then select mMeRb.
     */
    private fun me() = host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000).tap("mMeRb")
    /**
     * Reads the userId the app saved under LOGIN_INFO in the default MMKV. The !! throws when
     * nobody is logged in, and single throws unless exactly one server user has that id.
     */
    private fun serverUser() = server.state.users.values.single {
        it.id == MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.userId
    }

    @Test
    fun theCardFollowsTheUserAndCheckMode() {
        // The app reads the audit mode while it starts, so the mode must be set before me(). It
        // can be cleared straight after, and the finally clears it even when the launch throws.
        server.settings.auditMode["default_"] = "2.0.0"
        try {
            me()
        } finally {
            server.settings.auditMode["default_"] = ""
        }
        assertEquals(str(R.string.click_to_login), host.text("mNicknameTv"))
        assertEquals(str(R.string.click_to_login_to_enjoy_check_mode), host.text("mIdTv"))
        host.tap("mLoginGuideIv").logIn()
        assertEquals("ID: ${serverUser().id}", host.text("mIdTv"))
        // The count equals the server's settings.newUserTrial for a new user; this assertion
        // expects 5.
        assertEquals(str(R.string.trial_cont, 5), host.text("mTrialCountTv"))
        // The next start's user detail makes a VIP of the user, which ends check mode.
        serverUser().vipEndTime = System.currentTimeMillis() / 1000 + 86400
        // Runs the detail task on the main thread, as a start would, then idles so the VIP answer
        // reaches MMKV and the card.
        TestBackend.onMain { UserDetailTask().execute() }
        host.idle()
        // The read defaults to true, so false shows the task wrote the flag.
        assertFalse(MMKV.defaultMMKV().decodeBool("CHECK_MODEL", true))
        assertEquals(str(R.string.renewal_now), host.text("mOpenVipTv"))
        // vipEndTime is in seconds. The card shows only its day in the device's zone: now + 86400
        // s gives tomorrow's yyyy-MM-dd.
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(serverUser().vipEndTime * 1000))
        assertEquals(str(R.string.vip_expire_time, day), host.text("mExpiredDateTv"))
        assertNull(host.find("mTrialCountTv"))
    }

    @Test
    fun theCardOpensVipSettingsAndFeedback() {
        // Tapping the VIP entry while logged out asks for a login first, and then lands on
        // VipActivity.
        me().tap("mVipGuideCl").logIn()
        assertTrue(host.top is VipActivity)
        host.top!!.finish()
        // The idle lets MainActivity become top again after finish, before the next tap.
        assertTrue(host.idle().tap("mTrialCountTv").top is VipActivity)
        host.top!!.finish()
        assertTrue(host.idle().tap("mSettingsTv").top is SettingsActivity)
        host.back()
        // The arguments are id 1, owner, content, contact, device info, no images and the creation
        // time, in the order addFeedback passes them.
        val feedback = Feedback(1, serverUser().id, "为什么", "", "{}", emptyList(), "2024-01-01 10:00:00")
        server.state.feedbacks += feedback
        server.state.replyFeedback(feedback, "已修复")
        // A fresh home call brings unread_reply_count. The server counts replied feedback whose
        // read is not 2, and the dot mReplyStatusCiv appears from that count.
        ViewModelProvider(host.top as MainActivity)[MainViewModel::class.java].home()
        host.idleUntil { host.find("mReplyStatusCiv") != null }
        // The list comes back with the reply, read from then on (UiMessage 4 clears the dot).
        host.tap("mFeedbackTv").idleUntil { host.find("mReplyTv") != null }
        // The server's feedback list sets read = 2 on the replied rows of the page it returns.
        assertTrue(host.top is FeedbackActivity && feedback.read == 2)
        host.back().idle(300)
        assertNull(host.find("mReplyStatusCiv"))
    }

    @Test
    fun shareHandsTheCardToEachPlatform() {
        me()
        // For each target: open the share sheet, pick the platform, keep the last intent sent
        // outside the app, then come back.
        val sent = listOf("mWeChatTv", "mMomentTv", "mQQTv", "mQQZoneTv").map { target ->
            host.tap("mShareTv").tap(target)
            host.outside.last().also { host.back() }
        }
        assertEquals(listOf("WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE"), sent.map { it.getStringExtra("platform") })
        assertEquals(listOf("com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.tencent.mobileqq"), sent.map { it.`package` })
        for (it in sent) {
            assertEquals(str(R.string.app_name), it.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(CommonViewModel.SHARE_TEXT, it.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals(CommonViewModel.APP_WEB, it.getStringExtra("url"))
            // The thumbnail must be a decoded bitmap with a real width.
            assertTrue(it.getParcelableExtra<Bitmap>("thumb")!!.width > 0)
        }
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun contactUsSaysWhenQQIsMissing() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent. The QQ intent therefore fails and the app must show the install
        // hint.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        me().tap("mContactUsTv").logIn()
        assertEquals(str(R.string.please_install_qq), host.toast())
    }

    /** Stays in the outside app for [ms], comes back and gives the backend time to answer. */
    private fun away(ms: Long) = host.idle(ms).back().also { Thread.sleep(300) }.idle(100)

    @Test
    fun ratingGivesTrialsOnceAfterEightSecondsAway() {
        me().tap("mLoginGuideIv").logIn()
        host.tap("mPraiseTv")
        // A second away is too short, so the server's ratedOnce stays false and no trials are
        // added.
        away(1000)
        assertEquals("market://details?id=cn.belnodex.chatai", host.outside.last().dataString)
        assertFalse(serverUser().ratedOnce)
        host.tap("mPraiseTv")
        // The count of 8 is the new user's 5 trials plus the trials that addTrial grants.
        away(8000).idleUntil { host.text("mTrialCountTv") == str(R.string.trial_cont, 8) }
        assertEquals(str(R.string.get_trial_successful), host.toast())
        assertEquals(str(R.string.praise_me), host.text("mPraiseTv"))
        host.tap("mPraiseTv")
        away(8000)
        // The server refuses a second grant (addTrial fails for a user already rated), so the
        // count stays at 8.
        assertEquals(8, serverUser().trial)
        assertEquals(str(R.string.get_trial_successful), host.toast())
        // Each of the three taps sends one market intent.
        assertEquals(3, host.outside.size)
    }
}
