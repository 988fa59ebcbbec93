/*
 * Robolectric tests of the prompts tab, run against the server's data.prompts. Helpers reach
 * MainActivity from the welcome screen and locate the PromptsTagsFragment for a tag id among
 * PromptsFragment's child fragments. They then read its list models as prompt ids and compare them
 * with tagIds, the server's prompts for that tag in data order, which the server pages in slices.
 * The tests cover pages of ten with load-more, a failed load and its retry, and rotation. The
 * detail tests open the first row of tag 1 and check its fields, the like and favorite toggles
 * against the server counters, and what "use" puts into the chat input.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.bean.PromptsItem
import cn.belnodex.chatai.bean.PromptsTags
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.ApiConfig
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.activity.PromptsDetailActivity
import cn.belnodex.chatai.view.activity.WelcomeActivity
import com.drake.brv.utils.models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The prompts tab: tag pages with paging, a prompt's detail, like, favorite and use in chat. */
@RunWith(RobolectricTestRunner::class)
class PromptsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val host = AppHost()
    private val server = TestBackend.server

    private fun main() = host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000)
    /**
     * single throws until the fragment for that tag exists, so callers first wait for rows or tap
     * the tag.
     */
    private fun page(tag: Int = 1) = (host.top as MainActivity).supportFragmentManager.fragments
        .filterIsInstance<PromptsFragment>().single().childFragmentManager.fragments
        .filterIsInstance<PromptsTagsFragment>().single { it.promptsTags.id == tag }
    /**
     * Gives an empty list before the page has loaded anything, which the idleUntil waits rely on.
     */
    private fun rows(tag: Int = 1) = page(tag).mViewBinding.mRlv.models.orEmpty().map { (it as PromptsItem).id }
    /**
     * The server filters by tag in the same order without sorting, so every page it returns is a
     * slice of this list.
     */
    private fun tagIds(tag: Int) = server.data.prompts.filter { tag in it.tags }.map { it.id }

    /** Taps the tag's title in the indicator. */
    private fun tapTag(name: String) {
        // Searches the view tree depth-first for a TextView whose text equals name; the first
        // match wins.
        fun title(v: View): View? = if (v is TextView && v.text.toString() == name) v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { title(it) }
        title(host.view("mMi"))!!.performClick()
        host.idle()
    }

    /** Opens the first prompt of the first tag. */
    private fun detail(): PromptsDetailActivity {
        host.tap("mPromptsRb").idleUntil { rows().isNotEmpty() }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // then throws.
        page().mViewBinding.mRlv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return host.idle().top as PromptsDetailActivity
    }

    @Test
    fun theTagsShowAndEachPageLoadsItsPromptsInTwoColumns() {
        main().tap("mPromptsRb").idleUntil { rows().isNotEmpty() }
        // Every default tag name must appear somewhere on screen.
        assertTrue(host.texts().containsAll(PromptsTags.def().map { it.name }))
        assertEquals(2, (page().mViewBinding.mRlv.layoutManager as GridLayoutManager).spanCount)
        // Only the first page is loaded here, ten rows.
        assertEquals(tagIds(1).take(10), rows())
        tapTag("写作辅助")
        host.idleUntil { rows(2).isNotEmpty() }
        // Tag 2's prompts all fit on its first page, so its rows equal the whole list.
        assertEquals(tagIds(2), rows(2))
        // A rotation makes the tag pages again, each with its tag and its rows.
        host.recreate().idleUntil { rows(2).isNotEmpty() }
        assertEquals(tagIds(2), rows(2))
    }

    @Test
    fun loadMoreReachesTheNextPagesAndStopsAtTheLast() {
        main().tap("mPromptsRb").idleUntil { rows().isNotEmpty() }
        val list = page().mViewBinding.mRlv
        val vm = page().promptsViewModel
        // Tag 1 holds 22 prompts: pages of 10, 10 and 2, then an empty page.
        for (size in listOf(20, 22, 22)) {
            // The wait compares identity (!==), so a new list object ends it even when the rows
            // stay the same, as after the empty last page.
            val last = vm.tempAllPromptsItem.value
            // A scroll far past the end triggers the load of the next page.
            list.scrollBy(0, 100_000)
            host.idleUntil { vm.tempAllPromptsItem.value !== last }
            assertEquals(tagIds(1).take(size), rows())
        }
    }

    @Test
    fun aFailedPageShowsTheErrorAndRetryLoadsIt() {
        main().tap("mPromptsRb").idleUntil { rows().isNotEmpty() }
        val url = ApiConfig.BASE_URL
        // Every later request goes to a local port the backend is not on, so it fails. The real
        // URL is kept in url and put back before the retry.
        ApiConfig.BASE_URL = "http://127.0.0.1:9"
        // A next page that fails keeps the rows shown.
        page().mViewBinding.mRlv.scrollBy(0, 100_000)
        // Nothing changes on screen when the next page fails, so the test waits a fixed time
        // instead of for a condition.
        host.wait(1000)
        assertTrue(page().mViewBinding.mRlv.isShown)
        assertEquals(tagIds(1).take(10), rows())
        tapTag("写作辅助")
        // Tag 2 has not loaded yet, so its first load fails and the state layout mSl shows
        // mRetryTv.
        host.idleUntil { page(2).mViewBinding.mSl.findViewById<View>(R.id.mRetryTv)?.isShown == true }
        ApiConfig.BASE_URL = url
        page(2).mViewBinding.mSl.findViewById<View>(R.id.mRetryTv)!!.performClick()
        host.idleUntil { rows(2).isNotEmpty() }
        assertTrue(page(2).mViewBinding.mRlv.isShown)
    }

    @Test
    fun aPromptOpensFilledFromItsItemThenFromTheDetail() {
        main()
        // The server's record is read before the detail opens, so the fields are compared with the
        // source data.
        val prompt = server.data.prompts.first { it.id == tagIds(1)[0] }
        detail()
        assertEquals(prompt.title, host.text("mPromptsTitleTv"))
        // The title comes from the list item straight away, while the content waits for the detail
        // response.
        host.idleUntil { host.text("mContentTv").isNotEmpty() }
        assertEquals(prompt.prompt, host.text("mContentTv"))
        // tipDetail adds one to view before it answers, so the screen and the server's record both
        // already hold the increased count.
        assertEquals(prompt.view.toString(), host.text("mViewsTv"))
        assertEquals(prompt.like.toString(), host.text("mLikeTv"))
        assertEquals(prompt.tags.size, (host.view("mTagContainer") as ViewGroup).childCount)
    }

    @Test
    fun likeAndFavoriteToggleAndClosingUnfavoritedReportsTheId() {
        // Like and favorite need a logged-in user; without a token the server answers 1001.
        main().tap("mMeRb").tap("mLoginGuideIv").logIn()
        val prompt = server.data.prompts.first { it.id == tagIds(1)[0] }
        val activity = detail()
        host.idleUntil { host.text("mContentTv").isNotEmpty() }
        // The counts are lambdas so that each read takes the server's current value.
        for ((button, count) in listOf("mLikeTv" to { prompt.like }, "mFavoriteTv" to { prompt.collection })) {
            val before = count()
            for (on in listOf(true, false)) {
                // The first tap raises the count by one, and the second brings it back to before.
                host.tap(button).idleUntil { host.text(button) == (if (on) before + 1 else before).toString() }
                val color = activity.getColor(if (on) R.color.color_6d5ffd else R.color.color_64748b)
                assertEquals(color, (host.view(button) as TextView).currentTextColor)
            }
        }
        host.tap("mBackIv")
        // Favoriting and then unfavoriting puts the prompt id in the result under
        // CANCELED_FAVORITE_PROMPTS_ID; -1 means it is absent.
        assertEquals(prompt.id, shadowOf(activity).resultIntent.getIntExtra(PromptsDetailActivity.CANCELED_FAVORITE_PROMPTS_ID, -1))
    }

    @Test
    fun useFillsTheChatInputAndClosesTheDetail() {
        main()
        val prompt = server.data.prompts.first { it.id == tagIds(1)[0] }
        detail()
        host.idleUntil { host.text("mContentTv").isNotEmpty() }.tap("mUseTv").idle(600)
        assertTrue(host.top is MainActivity)
        // Use switches the bottom bar to the chat tab.
        assertEquals(R.id.mChatRb, (host.view("mBottomRg") as RadioGroup).checkedRadioButtonId)
        assertEquals(prompt.prompt, host.text("mInputEt"))
        // The keyboard opens on the input, its caret after the prompt (the shadow's toggle hides it again).
        val input = host.view("mInputEt") as EditText
        assertTrue(input.hasFocus())
        // The caret sits at the end of the filled prompt.
        assertEquals(prompt.prompt.length, input.selectionStart)
    }
}
