package cn.belnodex.chatai.usercase

import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.bean.ContactUs
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.usercase.task.ClientConfigTask
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Check (audit) mode from the client config: on when the server's audit version for this channel
 * is the app's version, never for a VIP or once the app has left it; the contact QQ is kept.
 */
@RunWith(RobolectricTestRunner::class)
class ClientConfigTaskTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val kv get() = MMKV.defaultMMKV()

    /** The server is shared by the test classes: leave no version under review. */
    @After
    fun notUnderReview() {
        TestBackend.server.settings.auditMode["default_"] = ""
    }

    private fun checkModeAfterConfig(auditVersion: String): Boolean {
        TestBackend.server.settings.auditMode["default_"] = auditVersion
        val task = ClientConfigTask()
        TestBackend.onMain { task.execute() }
        assertTrue(task.isSuccess)
        return kv.checkModel()
    }

    @Test
    fun checkModeOnlyWhileTheAppVersionIsUnderReview() {
        assertTrue(checkModeAfterConfig("2.0.0"))
        assertEquals(TestBackend.server.settings.contactQq, kv.decodeParcelable("CONTACT_US_QQ", ContactUs::class.java)!!.qq)
        assertFalse(checkModeAfterConfig("1.9.0"))
        // Once left, it stays left even when the version is under review again.
        assertFalse(checkModeAfterConfig("2.0.0"))
    }

    @Test
    fun aVipNeverSeesCheckMode() {
        val inAYear = (System.currentTimeMillis() / 1000 + 365 * 86400).toInt()
        kv.encode("USER_DETAIL", UserDetail("", 1, "会员", UserDetail.ThirdDetail(null, null), inAYear, 0))
        assertFalse(checkModeAfterConfig("2.0.0"))
    }
}
