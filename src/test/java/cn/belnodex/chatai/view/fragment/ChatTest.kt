/*
 * Drives the chat tab of the main screen end to end, reading its state through ChatFragment's view
 * binding and view model. The results are checked against the server's per-user chat log, trial
 * counts and favorites. chatTab resets check mode and seeds the MMKV guide and disclaimer flags
 * before the launch, so each test starts from a known state. Questions and answers alternate in
 * the chat list, so question n sits at an even index and its answer at the next odd one. answered
 * polls until that answer's status leaves 0. Rows are looked up by adapter position and must be
 * laid out first.
 */
package cn.belnodex.chatai.view.fragment

import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.chat.listener.InputMarginAnimator
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.BuildConfig
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.databinding.FragmentChatBinding
import cn.belnodex.chatai.ext.userDetail
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.activity.PromptsDetailActivity
import cn.belnodex.chatai.view.activity.SettingsActivity
import cn.belnodex.chatai.view.activity.VipActivity
import cn.belnodex.chatai.view.activity.WebActivity
import cn.belnodex.chatai.view.activity.WelcomeActivity
import cn.belnodex.chatai.view.widget.FadeInTextView
import com.blankj.utilcode.util.SizeUtils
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

/**
 * The chat tab from the launcher on the backend stand-in: send (empty, offline, the disclaimer
 * first, the login gate, trials left and none, the server's error and a retry), copy, the
 * edit-before-send dialog, clearing, the long-content mode, the favorites dialog, the discover
 * question and check mode.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val host = AppHost()
    /**
     * Getters keep these lookups current for each use rather than caught once at construction.
     */
    private val server get() = TestBackend.server
    private val app get() = RuntimeEnvironment.getApplication()
    private val kv get() = MMKV.defaultMMKV()

    private fun str(id: Int) = app.getString(id)

    /**
     * single fails unless exactly one ChatFragment is attached to the top MainActivity.
     */
    private val fragment get() = (host.top as MainActivity).supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
    private val chat: FragmentChatBinding get() = fragment.mViewBinding
    /**
     * An empty list stands in for chat data the view model hasn't set yet.
     */
    private val items: List<ChatItem> get() = fragment.chatViewModel.chatData.value.orEmpty()
    /**
     * Works only for rows laid out on screen, or !! fails.
     */
    private fun row(index: Int) = chat.mRlv.layoutManager!!.findViewByPosition(index)!!
    private fun serverUser() = server.state.users.values.single {
        it.id == kv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.userId
    }

    /** Every view with [id] under [v], in layout order. */
    private fun all(id: Int, v: View = host.top!!.window.decorView): List<View> =
        if (v.id == id) listOf(v) else (v as? ViewGroup)?.children?.flatMap { all(id, it) }?.toList().orEmpty()

    /** From the launcher through the agreement to the chat tab (not in check mode, the new-user guide already seen). */
    private fun chatTab(disclaimerSeen: Boolean = true): AppHost {
        server.settings.auditMode["default_"] = ""
        // Marks the new-user guide as seen, so its overlay doesn't cover the chat tab.
        kv.encode("NEW_USER_GUIDE", true)
        kv.encode("CHAT_DISCLAIMER", disclaimerSeen)
        return host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000).tap("mChatRb")
    }

    private fun send(question: String): AppHost = host.type("mInputEt", question).tap("mSendTv")

    /**
     * The status stays 0 while the reply is awaited. Any other value, success or error, ends the
     * wait.
     */
    private fun answered(index: Int) = host.idleUntil { items.getOrNull(index)?.status?.let { it != 0 } == true }

    @Test
    fun firstSendShowsTheDisclaimerThenAsksBehindTheLogin() {
        // Once the tab opens, the server's discover question fills the input.
        chatTab(disclaimerSeen = false).idleUntil { chat.mInputEt.text.isNotEmpty() }
        assertEquals(server.settings.discoverQuestion, chat.mInputEt.text.toString())
        // A blank question is rejected before any network check.
        send("  ")
        assertEquals(str(R.string.enter_your_question), host.toast())
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java)!!)
        val network = app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        // With no active network the send stops at the network-error toast. The original network
        // info is put back afterwards.
        cm.setActiveNetworkInfo(null)
        send("1+2等于几")
        assertEquals(str(R.string.network_error), host.toast())
        cm.setActiveNetworkInfo(network)

        // The input still holds the question, so this send opens the disclaimer. Its agree button
        // counts down from 8 and starts disabled.
        host.tap("mSendTv")
        assertEquals("${str(R.string.agree)}(8)", host.text("mOkTv"))
        assertFalse(host.view("mOkTv").isEnabled)
        assertTrue((host.view("mContentTv") as FadeInTextView).animIsRunning())
        host.idle(7500)
        val disclaimer = (host.view("mContentTv") as TextView).text as Spanned
        assertEquals(str(R.string.disclaimer_agree), disclaimer.toString())
        // The disclaimer has exactly one link, and it opens the user agreement in a web page.
        disclaimer.getSpans(0, disclaimer.length, ClickableSpan::class.java).single().onClick(host.view("mContentTv"))
        host.idle()
        assertEquals("http://app.example//userAgreement", (host.top as WebActivity).intent.getStringExtra("URL"))
        // The extra second after returning completes the countdown's 8 s, so agree can be tapped.
        host.back().idle(1000).tap("mOkTv")
        assertTrue(kv.decodeBool("CHAT_DISCLAIMER", false))
        assertNull(host.find("mOkTv"))
        assertEquals("1+2等于几", chat.mInputEt.text.toString())

        host.tap("mSendTv").logIn()
        answered(1)
        // The first item is the question and the server logged the same question once.
        assertEquals(listOf("1+2等于几", "1+2等于几"), items.map { it.content }.take(1) + serverUser().chat)
        assertTrue(items[1].content.startsWith("1+2 的结果是 3。"))
        assertEquals("", chat.mInputEt.text.toString())
        assertEquals(4, serverUser().trial)
        // The server's trial count and the locally stored one agree after the answer.
        assertEquals(4, kv.userDetail()!!.trial)
        host.idle(100)
        val answer = row(1).findViewById<FadeInTextView>(R.id.mContentTv)!!
        assertTrue(answer.animIsRunning())
        // Left while the answer fades in, the screen shows it whole on return.
        host.launch(SettingsActivity::class.java).back()
        assertEquals(items[1].content, row(1).findViewById<FadeInTextView>(R.id.mContentTv)!!.text.toString())
        host.idle(30_000)
        assertEquals(items[1].content, answer.text.toString())
        // The fade-in plays once: a rebind shows the whole text at once.
        chat.mRlv.adapter!!.notifyItemChanged(1)
        host.idle()
        assertFalse(row(1).findViewById<FadeInTextView>(R.id.mContentTv)!!.animIsRunning())
    }

    @Test
    fun copyAndClearTheConversation() {
        chatTab().tap("mClearConversationIv")
        // Clearing with no conversation only shows this toast.
        assertEquals("还没有会话记录哦~", host.toast())
        send("你好").logIn()
        answered(1)
        // The answer waits for the server: its row shows the typing animation until the reply.
        synchronized(server.state) {
            send("今天星期几？")
            assertEquals(View.VISIBLE, row(3).findViewById<View>(R.id.mLav)!!.visibility)
        }
        answered(3)
        row(3).findViewById<View>(R.id.mCopyTv)!!.performClick()
        host.idle()
        // The clipboard holds exactly the answer's content.
        assertEquals(items[3].content, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals(str(R.string.content_copied), host.toast())

        // The right button confirms, and the server's chat log is cleared too.
        host.tap("mClearConversationIv").tap("mRightTv").idleUntil { items.isEmpty() }
        assertTrue(serverUser().chat.isEmpty())
        assertEquals(View.VISIBLE, chat.mEmptyHintTv.visibility)
    }

    @Test
    fun aFailedAnswerRetriesAndNoTrialsLeftOpenVip() {
        // Logging in from the Me tab first means the send below isn't stopped by the login gate.
        chatTab().tap("mMeRb").tap("mLoginGuideIv").logIn().tap("mChatRb")
        serverUser().trial = 0
        // With 0 trials on the server, the answer fails and the app opens the VIP page.
        send("讲个笑话").idleUntil { host.top is VipActivity }
        assertEquals("免费次数已用完，开通会员后再来和AI对话吧！☺", host.toast())
        // The VIP page is closed so the failed answer row can be checked.
        host.top!!.finish()
        host.idle()
        val retry = row(1).findViewById<TextView>(R.id.mRetryTv)!!
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals("免费次数已用完，开通会员后再来和AI对话吧！☺", retry.text.toString())

        // With one trial back, retry sends the same question and this time it is answered.
        serverUser().trial = 1
        retry.performClick()
        answered(1)
        assertEquals(1, items[1].status)
        // Only the answered question is in the server's log, not the refused one.
        assertEquals(listOf("讲个笑话"), serverUser().chat)

        // A local trial count of 0 stops the send before any request, which the unchanged server
        // log confirms.
        kv.userDetail()!!.apply { trial = 0 }.encode()
        send("再讲一个")
        assertEquals(str(R.string.trial_has_been_end), host.toast())
        assertTrue(host.top is VipActivity)
        assertEquals(listOf("讲个笑话"), serverUser().chat)
    }

    @Test
    fun favoritesDialogUsesAndUnfavoritesPrompts() {
        chatTab().tap("mFavoriteIv").logIn()
        assertEquals(app.getString(R.string.str_my_favorite_prompt, 0), host.text("mTotalTv"))
        // Reopened after an empty last page, the dialog still loads past its first page.
        host.tap("mCloseIv")
        // Twelve favorites are more than the dialog's first page, which holds 10.
        serverUser().favorites.addAll(1..12)
        fun list() = host.view("mRlv") as RecyclerView
        host.tap("mFavoriteIv").idleUntil { list().adapter!!.itemCount == 10 }
        // Scrolling far past the end makes the dialog load its next page.
        list().scrollBy(0, 100_000)
        host.idleUntil { list().adapter!!.itemCount == 12 }
        assertEquals(app.getString(R.string.str_my_favorite_prompt, 12), host.text("mTotalTv"))

        // The detail page: unfavoriting there drops the prompt from the dialog.
        list().layoutManager!!.scrollToPosition(0)
        host.idle()
        // Position 1 holds prompts[1], and its detail page must show that prompt.
        list().layoutManager!!.findViewByPosition(1)!!.performClick()
        host.idleUntil { (host.top as? PromptsDetailActivity)?.findViewById<TextView>(R.id.mContentTv)?.text.toString() == server.data.prompts[1].prompt }
        val count = host.text("mFavoriteTv")
        // The favorite count changing shows the unfavorite went through. Back then returns to the
        // dialog.
        host.tap("mFavoriteTv").idleUntil { host.text("mFavoriteTv") != count }.tap("mBackIv")
        host.idleUntil { list().adapter!!.itemCount == 11 }

        // "use" fills the input; this prompt asks to be edited before it is sent.
        val prompt = server.data.prompts[0].prompt
        // Position 0 is prompts[0], the prompt whose use is checked.
        list().layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.mUseTv)!!.performClick()
        host.idle(600)
        assertNull(host.find("mTotalTv"))
        assertEquals(prompt, chat.mInputEt.text.toString())
        host.tap("mSendTv").tap("mEditBeforeSendTv")
        // Editing before send puts the caret after the prompt's last character.
        assertEquals(prompt.length, chat.mInputEt.selectionStart)
        // The keyboard is asked for on the focused input.
        assertTrue(chat.mInputEt.isFocused)
        // Force send skips the edit offer and sends the prompt as it is.
        host.tap("mSendTv").tap("mForceSendTv")
        assertEquals("", chat.mInputEt.text.toString())
        answered(1)
        assertEquals(listOf(prompt), serverUser().chat)
    }

    @Test
    fun longContentModeGrowsTheInputAndBackReturnsIt() {
        chatTab().type("mInputEt", "")
        val height = chat.mInputEt.height
        // Each frame scales the margins from before the animation: two frames at a half give half.
        val frame = ValueAnimator.ofFloat(1f, 0f).apply { interpolator = null; setCurrentFraction(0.5f) }
        // Two updates at 0.5 give half the margin, not a quarter, so each frame scales the margins
        // from before the animation.
        InputMarginAnimator(fragment).run { onAnimationUpdate(frame); onAnimationUpdate(frame) }
        assertEquals(SizeUtils.dp2px(8f) / 2, (chat.mInputEt.layoutParams as ViewGroup.MarginLayoutParams).marginEnd)
        host.tap("mChangeModeIv")
        assertTrue(fragment.longContentMode)
        // Long-content mode makes the input 300 dp tall, in pixels at the test's density.
        assertEquals((300 * app.resources.displayMetrics.density).toInt(), chat.mInputEt.height)
        host.tap("mChangeModeIv")
        assertFalse(fragment.longContentMode)
        assertEquals(height, chat.mInputEt.height)
        // Back first leaves long-content mode and stays on the main screen.
        host.tap("mChangeModeIv").back()
        assertFalse(fragment.longContentMode)
        assertEquals(height, chat.mInputEt.height)
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun checkModeShowsTheCheckRowsAndAsksAFeatureOnce() {
        // Setting the audit version to the app's own version turns check mode on. finally turns it
        // off.
        server.settings.auditMode["default_"] = BuildConfig.VERSION_NAME
        try {
            host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000)
            // The prompts tab is absent in check mode.
            assertNull(host.find("mPromptsRb"))
            host.tap("mChatRb")
            assertEquals(str(R.string.process), chat.mTitleTv.text.toString())
            assertFalse(chat.mInputCl.isShown || chat.mClearConversationIv.isShown || chat.mChangeModeIv.isShown)
            // A feature asked from the first tab comes back to the chat tab in check-mode rows.
            host.tap("mQuestionRb").idleUntil { all(R.id.mFeatureCl).isNotEmpty() }
            all(R.id.mFeatureCl).first().performClick()
            host.idle()
            all(R.id.mEnterParamsEt).forEach { (it as EditText).setText("我的家乡") }
            host.tap("mStartNowTv").logIn()
            answered(1)
            // The answer uses the check-mode row layout.
            assertEquals(R.layout.item_chat_server_check_model, chat.mRlv.adapter!!.getItemViewType(1))
            assertEquals(1, serverUser().chat.size)
            // Back on the main screen later, the feature is not asked again.
            host.back().back()
            // Relaunching goes through the welcome screen again. The extra second gives the main
            // screen time to act on any stored question.
            host.launch(WelcomeActivity::class.java).idle(3000).idle(1000)
            // The chat stays empty and the server log still holds one question, so the question
            // wasn't sent again.
            assertTrue(items.isEmpty())
            assertEquals(1, serverUser().chat.size)
        } finally {
            server.settings.auditMode["default_"] = ""
        }
    }
}
