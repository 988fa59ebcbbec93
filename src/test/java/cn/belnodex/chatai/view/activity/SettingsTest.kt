/*
 * Reaches the settings screen from the Me tab and checks what each row does, with and without a
 * user. The checks are made in the screens that open, in the intents that leave the app, in
 * SPUtils' KEY_AGREEMENT flag, in MMKV's LOGIN_INFO and in the server's users. me stops on the Me
 * tab, so each test goes on from there. The logout and delete-account tests log in through the
 * login guide first, because those rows only appear when there is a user. Confirm dialogs are
 * answered through their left and right buttons, and which side confirms differs by dialog.
 */
package cn.belnodex.chatai.view.activity

import android.Manifest
import android.graphics.Color
import android.provider.Settings
import android.widget.TextView
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.response.LoginInfo
import com.blankj.utilcode.util.SPUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Settings from the Me tab: the policies, the appeal, the permission manager, withdrawing consent,
 * logout and deleting the account, with and without a user. The screen is a phone's, as in the
 * start, so that the Me tab's settings row is on it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Touching the server here starts it before any test launches an activity.
            TestBackend.server
        }
    }

    private val host = AppHost()

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    private fun me() = host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000).tap("mMeRb")
    /**
     * Returns null while no user is logged in, which the logout and delete tests use as their
     * check.
     */
    private fun loginInfo() = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)

    @Test
    fun withoutAUserTheRowsOpenThePoliciesAndTheAppeal() {
        me().tap("mSettingsTv")
        // The elvis yields null only if neither the logout row nor the delete-account row exists.
        assertNull(host.find("mLogoutTv") ?: host.find("mDelAccountTv"))
        val urls = listOf("mPrivateTv", "mUsePolicyTv").map { row ->
            (host.tap(row).top as WebActivity).intent.getStringExtra("URL").also { host.back() }
        }
        assertEquals(listOf("http://policy.example//privacyPolicy", "http://policy.example//userAgreement"), urls)
        // The appeal row opens the feedback screen rather than a web page.
        assertTrue(host.tap("mSoftAppealTv").top is FeedbackActivity)
    }

    @Test
    fun thePermissionManagerShowsTheStatesAndOpensTheAppsSettings() {
        me().tap("mSettingsTv").tap("mPermissionManagerTv")
        // distinct reduces the two labels to one entry only when both show the same not-granted
        // text.
        assertEquals(listOf(str(R.string.permission_not_granted)), listOf(host.text("storageStatus"), host.text("cameraStatus")).distinct())
        host.tap("cameraPermissionItem")
        // single means exactly one intent left the app: the system screen with this app's details.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.outside.single().action)
        // Granting the camera and then going back shows that the screen reads the permission
        // states again when it returns to the front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        host.back()
        assertEquals(str(R.string.permission_granted), host.text("cameraStatus"))
        assertEquals(str(R.string.permission_not_granted), host.text("storageStatus"))
    }

    @Test
    fun withdrawingConsentClosesTheAppAndTheNextLaunchAsksAgain() {
        // In the withdraw dialog the right button keeps the app open, as the next assertion shows.
        // The left button, tapped below, withdraws.
        me().tap("mSettingsTv").tap("mRecallPermissionTv").tap("mRightTv")
        assertTrue(host.top is SettingsActivity)
        host.tap("mRecallPermissionTv").tap("mLeftTv")
        assertNull(host.top)
        // The default of true means false can only come from a stored false: the agreement was
        // cleared.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_AGREEMENT", true))
        // A new host launching the welcome screen again finds the agreement button, so consent is
        // asked anew.
        assertNotNull(AppHost().launch(WelcomeActivity::class.java).find("mAgreeTv"))
    }

    @Test
    fun logoutAsksThenClearsTheUserAndClosesSettings() {
        // In the logout dialog the sides are the other way round: the left button cancels, so
        // LOGIN_INFO survives until the right button is tapped.
        me().tap("mLoginGuideIv").logIn().tap("mSettingsTv").tap("mLogoutTv").tap("mLeftTv")
        assertNotNull(loginInfo())
        host.tap("mLogoutTv").tap("mRightTv")
        assertNull(loginInfo())
        assertTrue(host.top is MainActivity)
        assertEquals(str(R.string.click_to_login), host.text("mNicknameTv"))
    }

    @Test
    fun deleteAccountConfirmsAfterTenSecondsThenDeletesTheUserAndClosesTheApp() {
        me().tap("mLoginGuideIv").logIn().tap("mSettingsTv").tap("mDelAccountTv")
        val userId = loginInfo()!!.userId
        val confirm = host.view("mRightTv") as TextView
        // Samples the confirm button at once and after 9 s. The label counts down from 10 to 1 and
        // the button stays disabled.
        val before = listOf(0L, 9_000L).map { host.idle(it); confirm.text.toString() to confirm.isEnabled }
        assertEquals(listOf("确认注销（10）" to false, "确认注销（1）" to false), before)
        // One more second completes the 10 s, which enables the button and turns it red.
        host.idle(1_000)
        assertTrue(confirm.isEnabled)
        assertEquals("确认注销" to Color.RED, confirm.text.toString() to confirm.currentTextColor)
        // Deleting closes every screen, so the test idles until the host has no top activity.
        host.tap("mRightTv").idleUntil { host.top == null }
        assertTrue(TestBackend.server.state.users.values.none { it.id == userId })
        assertNull(loginInfo())
        // Deleting the account also clears the agreement flag, as withdrawing consent does.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_AGREEMENT", true))
    }
}
