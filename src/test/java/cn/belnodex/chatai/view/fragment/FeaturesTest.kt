/*
 * Walks the features tab and a feature's detail screen, comparing the grid's models with the
 * server's feature groups and checking each parameter field. featuresTab seeds the new-user guide
 * flag and waits until the list view exists. open scrolls a feature into view and clicks it, and
 * fields reads the detail activity's parameter views. Tests that change shared server settings
 * restore them in finally, since every test sees the same server.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.usercase.task.ClientConfigTask
import cn.belnodex.chatai.view.activity.FeatureDetailActivity
import cn.belnodex.chatai.view.activity.VipActivity
import cn.belnodex.chatai.view.activity.WelcomeActivity
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.models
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

/**
 * The features tab against the backend stand-in: the grid by group and check mode, a feature's
 * parameter rows, and "start now" (an empty required field, a VIP feature without trials, the
 * question and answer in the chat tab).
 */
@RunWith(RobolectricTestRunner::class)
class FeaturesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val host = AppHost()
    /**
     * The server's settings object, shared with every other test, so changes to it are undone in
     * finally.
     */
    private val settings = TestBackend.server.settings

    /** From the launcher through the agreement to the features tab (the new-user guide already seen). */
    private fun featuresTab(): AppHost {
        MMKV.defaultMMKV().encode("NEW_USER_GUIDE", true)
        return host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000).idleUntil { host.find("mRlv") != null }
    }

    private val list get() = host.view("mRlv") as RecyclerView

    /**
     * Every model is cast to Feature, group headers included. Headers get a leading "#" so they
     * can be told apart in the list.
     */
    private fun names() = list.models!!.map { (if (it is FeatureResp.FeatureTitle) "#" else "") + (it as FeatureResp.Feature).title }

    private fun open(name: String): AppHost {
        val at = list.models!!.indexOfFirst { (it as FeatureResp.Feature).title == name }
        // Scrolling first lays out the row, so its view holder exists for the click.
        list.scrollToPosition(at)
        host.idle()
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // 600 ms lets the detail screen open before the caller uses it.
        return host.idle(600)
    }

    private fun fields() = (host.top as FeatureDetailActivity).mParamsContainer


    @Test
    fun theTabListsTheGroupsInAGridAndCheckModeHidesSome() {
        settings.auditMode["default_"] = "2.0.0"
        try {
            featuresTab().idleUntil { list.models != null }
            // Three columns, and the first item, a group header, spans the full row.
            assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
            assertEquals(3, (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(0))
            val groups = TestBackend.server.data.features
            // In check mode, features whose audit_show is 2 are left out of the grid.
            val shown = groups.flatMap { g -> listOf("#" + g.name) + g.items.filter { it.audit_show != 2 }.map { it.name } }
            assertEquals(shown, names())
            settings.auditMode["default_"] = ""
            // Reloading the client config with check mode off brings the hidden features back.
            TestBackend.onMain { ClientConfigTask().execute() }
            host.idleUntil { names().size > shown.size }
            assertEquals(groups.flatMap { g -> listOf("#" + g.name) + g.items.map { it.name } }, names())
        } finally {
            settings.auditMode["default_"] = ""
        }
    }

    @Test
    fun aFeatureHasARowPerKeywordAndWantsTheRequiredOnes() {
        featuresTab()
        // A rotation makes the screen again, with the same feature's rows.
        open("文案润色").recreate()
        assertEquals("文案润色", (host.top as FeatureDetailActivity).mViewBinding.mTitleTv.text)
        assertEquals(listOf("原文", "风格"), fields().map { (it.parent as View).findViewById<TextView>(R.id.mTitleTv)!!.text.toString() })
        assertEquals(listOf("粘贴需要润色的文字", "正式/活泼/简洁"), fields().map { it.hint })
        // The first field is given a taller minimum height than the second.
        assertEquals(SizeUtils.dp2px(120f), fields()[0].minHeight)
        assertTrue(fields()[1].minHeight < SizeUtils.dp2px(120f))
        host.view("mStartNowTv").performClick()
        // An empty required field gets an animation, and a toast follows.
        assertNotNull(fields()[0].animation)
        host.idle(600)
        assertEquals("请输入内容，系统将会更精准的回答您的问题!", host.toast())
        assertTrue(host.top is FeatureDetailActivity)
        // Validation happens before any login, so no login dialog opens.
        assertNull(host.find("mLoginTitleTv"))
    }

    @Test
    fun aVipFeatureOpensTheVipPageWithoutTrials() {
        val trial = settings.newUserTrial
        // New users get no trials here, so a VIP feature can't be used after login.
        settings.newUserTrial = 0
        try {
            featuresTab()
            open("会议纪要")
            fields()[0].setText("周一例会")
            host.tap("mStartNowTv").logIn()
            assertTrue(host.top is VipActivity)
        } finally {
            settings.newUserTrial = trial
        }
    }

    @Test
    fun startNowAsksInTheChatTab() {
        featuresTab()
        open("作文生成")
        fields()[0].setText("我的家乡")
        host.tap("mStartNowTv").logIn()
        assertFalse(host.top is FeatureDetailActivity)
        // Start now switches the main screen to the chat tab.
        assertTrue((host.view("mChatRb") as RadioButton).isChecked)
        // The answer fades in a character at a time.
        host.idleUntil { host.texts().any { it.startsWith("mContentTv: 【作文生成】\n作文题目：我的家乡") } }
        // The question row shows the feature's title.
        assertTrue("mContentTv: 作文生成" in host.texts())
        val userId = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.userId
        // The server logged the feature's title as the user's single chat entry.
        assertEquals(listOf("作文生成"), TestBackend.server.state.users.values.single { it.id == userId }.chat)
    }
}
