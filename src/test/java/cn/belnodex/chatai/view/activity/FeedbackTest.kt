/*
 * Drives the app through AppHost (launch, tap, type, idleUntil, result) against the shared
 * TestBackend server, whose feedbacks, stored objects and ossKeys the tests seed and read. me()
 * logs in through the welcome screen and Me tab, then appends rows for that user. list() opens the
 * feedback list and waits for it to finish loading. form() opens the new-feedback form and fills
 * photo slots through takePhoto, which stands in for the camera app by writing a PNG where the app
 * asked and returning RESULT_OK.
 */
package cn.belnodex.chatai.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Feedback
import backend.StoredObject
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.ApiConfig
import cn.belnodex.chatai.network.response.FeedbackListResp
import cn.belnodex.chatai.network.response.LoginInfo
import com.drake.brv.BindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Feedback from the Me tab on the backend stand-in: the list with its pages and states, a photo's
 * preview, and the form: photo slots from the camera and the gallery behind their permission
 * dialogs, and the submit with and without photos, with empty content and with a failed upload.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Touching the lazy server starts it before Robolectric creates the app, so the base
            // URL setting already points at it.
            TestBackend.server
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private val host = AppHost()
    private val server = TestBackend.server
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * host.texts() yields entries shaped "id: text"; for example, "mQuestionTv: 有回复" gives "有回复"
     * when id is mQuestionTv.
     */
    private fun texts(id: String) = host.texts().filter { it.startsWith("$id: ") }.map { it.substringAfter(": ") }
    /**
     * The list's current rows as the BRV adapter's models, or an empty list when it has none.
     */
    private fun models() = ((host.view("mRlv") as RecyclerView).adapter as BindingAdapter).models.orEmpty()
    /**
     * Reads the stored login and throws when there is none, so call it only after me() has logged
     * in.
     */
    private fun userId() = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.userId
    /**
     * The server's feedbacks for the current user, in the order they were added.
     */
    private fun mine() = server.state.feedbacks.filter { it.userId == userId() }

    /** Logged in on the Me tab, with [rows] of feedback on the server (the last one the newest). */
    private fun me(vararg rows: Pair<String, List<String>>): AppHost {
        // idle(3000) gives the welcome screen time to hand over to the main screen before the Me
        // tab is tapped.
        host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000).tap("mMeRb").tap("mLoginGuideIv").logIn()
        // Rows are added after the login because userId() needs the stored login; every row has
        // the same created time.
        rows.forEach { (content, imgs) -> server.state.feedbacks += Feedback(0, userId(), content, "", "{}", imgs, "2024-01-01 10:00:00") }
        return host
    }

    /**
     * Loading ends either in rows (mQuestionTv) or in the empty view (textView2), so both count as
     * done.
     */
    private fun list(): AppHost = host.tap("mFeedbackTv").idleUntil { host.find("mQuestionTv") != null || host.find("textView2") != null }

    /** The form, with [photos] taken by the camera (its permission already granted). */
    private fun form(photos: Int = 0): AppHost {
        me()
        list().tap("mFeedbackIv")
        // Granting first lets takePhoto go straight to the camera without the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Slots are filled in order, so photos must be 3 or fewer.
        repeat(photos) { takePhoto(listOf("mPicOneIv", "mPicTwoIv", "mPicThreeIv")[it]) }
        return host
    }

    /**
     * A 4x4 PNG of one colour, used both as the photo that is written and as the expected bytes of
     * an upload.
     */
    private fun png(color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The camera app writes a photo where the app asked and returns. */
    private fun takePhoto(slot: String) {
        host.tap(slot).tap("mPickerCameraTv")
        // The capture intent is the last one the app sent outside; its EXTRA_OUTPUT URI says where
        // the photo must go.
        val out = host.outside.last().getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file is written into the app's cache dir under the URI's last path segment.
        File(app.cacheDir, out.lastPathSegment!!).writeBytes(png(0xFF3366CC.toInt()))
        host.result(Activity.RESULT_OK)
    }

    @Test
    fun theListShowsRepliesAndRefreshesAndPages() {
        me(*Array(10) { "问题$it" to emptyList() }, "有回复" to listOf("a", "b", "c"))
        // The reply goes on the newest row, which is then listed first with its reply text.
        server.state.replyFeedback(mine().last(), "已修复")
        list()
        // Newest first, so the row added last heads the list.
        assertEquals(listOf("有回复", "问题9"), texts("mQuestionTv").take(2))
        assertEquals(listOf("已修复", "暂无官方回复，请耐心等待..."), texts("mReplyTv").take(2))
        val rows = host.view("mRlv") as RecyclerView
        fun pics(row: Int) = listOf(R.id.mPic1Iv, R.id.mPic2Iv, R.id.mPic3Iv).count { rows.getChildAt(row).findViewById<View>(it)!!.isShown }
        // Row 0 shows all three thumbnails and row 1 shows none.
        assertEquals(listOf(3, 0), listOf(pics(0), pics(1)))
        // After the list loads, the server marks the replied row with read equal to 2.
        assertEquals(2, mine().last().read)
        // Scrolling far down loads the next page; with 11 rows this brings in the 11th, so the
        // first page holds 10.
        rows.scrollBy(0, 100_000)
        host.idleUntil { models().size == 11 }
        server.state.feedbacks += Feedback(0, userId(), "新问题", "", "{}", emptyList(), "2024-01-02 10:00:00")
        (host.view("mSrl") as SmartRefreshLayout).autoRefresh()
        host.idleUntil { (models().first() as FeedbackListResp.Row).content == "新问题" }
        assertEquals(10, models().size)
    }

    @Test
    fun aFailedListRetriesIntoTheEmptyOne() {
        me()
        val url = ApiConfig.BASE_URL
        // The list request is made to fail by pointing the base URL away from the backend, and the
        // URL is restored before the retry.
        ApiConfig.BASE_URL = "http://127.0.0.1:9"
        host.tap("mFeedbackTv").idleUntil { host.find("mRetryTv") != null }
        ApiConfig.BASE_URL = url
        // The retry reaches the backend, which has no rows for this user, so the empty view shows.
        host.tap("mRetryTv").idleUntil { host.find("textView2") != null }
        assertEquals(listOf(app.getString(R.string.empty)), texts("textView2"))
    }

    @Test
    fun aThumbnailOpensItsPhotoUntilATapOrBack() {
        // The backend serves stored objects under this path, and the row's image URL is the base
        // URL plus the path.
        val path = "/${server.settings.bucket}/feedback/photo.png"
        server.state.objects[path] = StoredObject(png(0xFF22AA55.toInt()), "image/png", "e", System.currentTimeMillis())
        me("看图" to listOf("${server.baseUrl}$path"))
        list().tap("mPic1Iv")
        // The first tap opens the preview with the URL in PHOTO_URL; back then returns to the
        // list.
        assertTrue(host.top is PhotoPreviewActivity)
        assertEquals("${server.baseUrl}$path", host.top!!.intent.getStringExtra("PHOTO_URL"))
        host.back()
        assertTrue(host.top is FeedbackActivity)
        // The second time, the test waits for the image to load so the touch lands on a drawn
        // view.
        host.tap("mPic1Iv").idleUntil { (host.view("mBigImage") as ImageView).drawable != null }
        val photo = host.view("mBigImage")
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the centre form a single tap, which closes the preview.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, photo.width / 2f, photo.height / 2f, 0))
        assertTrue(host.idle(300).top is FeedbackActivity)
    }

    @Test
    fun photoSlotsGoThroughThePermissionDialogs() {
        me()
        // The first camera use without permission shows the explain dialog naming 相机.
        list().tap("mFeedbackIv").tap("mPicOneIv").tap("mPickerCameraTv")
        assertEquals(listOf("相机"), texts("mPermissionNameTv"))
        // mRightTv confirms the dialog; granting the system request then sends the capture intent.
        host.tap("mRightTv")
        host.permission(Manifest.permission.CAMERA, true)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, host.outside.last().action)
        // A cancelled capture leaves slot one empty, so it has no close icon.
        host.result(Activity.RESULT_CANCELED)
        assertNull(host.find("mPicOneCloseIv"))
        takePhoto("mPicOneIv")
        host.tap("mPicTwoIv").tap("mPickerGalleryTv")
        assertEquals(listOf("存储"), texts("mPermissionNameTv"))
        host.tap("mRightTv")
        // After storage is denied, asking again shows the go-to-settings text for 存储.
        host.permission(Manifest.permission.READ_EXTERNAL_STORAGE, false)
        host.tap("mCancelTv").tap("mPicTwoIv").tap("mPickerGalleryTv")
        assertEquals(listOf(app.getString(R.string.go_setting_open_permission_desc, "存储", "存储")), texts("mContentTv").takeLast(1))
        // mLeftTv leaves that dialog without going to settings, and mCancelTv closes the picker.
        host.tap("mLeftTv").tap("mCancelTv")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        host.tap("mPicTwoIv").tap("mPickerGalleryTv")
        assertEquals(Intent.ACTION_PICK, host.outside.last().action)
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(png(0xFFCC3333.toInt())) }
        // The gallery returns a file URI; slot two fills and slot three shows its add icon.
        host.result(Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(host.find("mPicTwoCloseIv") != null && host.find("mPicThreeAddIv") != null)
        // Removing photo one moves photo two into slot one, so slot one keeps a close icon and
        // slot two goes back to add.
        host.tap("mPicOneCloseIv")
        assertTrue(host.find("mPicOneCloseIv") != null && host.find("mPicTwoAddIv") != null && host.find("mPicTwoCloseIv") == null)
    }

    @Test
    fun submitWithPhotosUploadsThemAndListsItOnTop() {
        form(photos = 2).type("mContentEt", "闪退了").type("mContactEt", "qq 123")
        // An older row added while the form is open appears under the new one once the list
        // reloads.
        server.state.feedbacks += Feedback(0, userId(), "旧问题", "", "{}", emptyList(), "2024-01-01 10:00:00")
        // A successful submit returns to the list (mFeedbackIv shown) and reloads it, with the new
        // feedback first.
        host.tap("mSubmitTv").idleUntil { host.find("mFeedbackIv") != null && texts("mQuestionTv") == listOf("闪退了", "旧问题") }
        val sent = mine().last()
        assertEquals("qq 123", sent.contact)
        // deviceInfo is a JSON string that carries the user's id.
        assertTrue(sent.deviceInfo.contains("\"userId\":${userId()}"))
        assertEquals(2, sent.imgs.size)
        sent.imgs.forEach { url ->
            assertTrue(url.startsWith("${server.baseUrl}/${server.settings.bucket}/feedback/${userId()}/"))
            assertEquals(png(0xFF3366CC.toInt()).toList(), server.state.objects[url.removePrefix(server.baseUrl)]!!.bytes.toList())
        }
        assertEquals("提交成功，感谢您的反馈", host.toast())
    }

    @Test
    fun emptyContentShowsItsHintAndNoPhotosSkipsTheUpload() {
        // With empty content, the submit stops at a toast.
        form().tap("mSubmitTv")
        assertEquals(app.getString(R.string.please_enter_your_problem), host.toast())
        host.type("mContentEt", "没有图").tap("mSubmitTv").idleUntil { texts("mQuestionTv") == listOf("没有图") }
        assertEquals(emptyList<String>(), mine().single().imgs)
        // With no photos, no ossKeys entry maps to this user.
        assertTrue(userId() !in server.state.ossKeys.values)
    }

    @Test
    fun aFailedUploadSubmitsNothing() {
        form(photos = 1).type("mContentEt", "图没了")
        // Deleting the cache's .jpg files makes the photo upload fail, so the submit ends in the
        // network error toast.
        app.cacheDir.listFiles()!!.filter { it.name.endsWith(".jpg") }.forEach { it.delete() }
        host.tap("mSubmitTv").idleUntil { host.toast() == app.getString(R.string.network_error) }
        assertTrue(mine().isEmpty())
        // The form stays open for another try.
        assertTrue(host.find("mSubmitTv") != null)
    }
}
