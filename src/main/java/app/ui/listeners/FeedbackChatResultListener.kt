/*
 * Handles two separate events for the screen that owns it. A link tap opens the user agreement in
 * a web screen. An activity result is routed by caseId: for 1 the result is an Int id that removes
 * a favorite in a ChatFragment, and any other caseId treats it as an image Uri for a
 * FeedbackFragment, which is copied to a cache file and attached to the current feedback.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import cn.belnodex.chatai.view.activity.WebActivity
import cn.belnodex.chatai.view.fragment.ChatFragment
import cn.belnodex.chatai.view.fragment.FeedbackFragment
import cn.belnodex.chatai.view.widget.WithOutBottomLineClickSpan
import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * 用户协议点击监听，以及聊天、反馈页面的页面返回回调
 */

class FeedbackChatResultListener(
    val caseId: Int,
    val owner: Any
) : WithOutBottomLineClickSpan.LinkClickListener,
    ActivityResultCallback<Any?> {

    /**
     * Owner must be an Activity (the welcome or a login-checking one) whatever caseId holds.
     */
    override fun onLinkClick(view: View) {
        (owner as Activity).let {
            it.startActivity(Intent(it, WebActivity::class.java).apply {
                putExtra("URL", "http://service.example//userAgreement")
            })
        }
    }

    override fun onActivityResult(result: Any?) {
        when (caseId) {
            1 -> {
                (owner as ChatFragment).run {
                    val id = result as Int
                    // Only positive ids trigger cancelFavorite, so zero or a negative result
                    // leaves favorites unchanged.
                    if (id > 0) {
                        mFavoriteViewModel.cancelFavorite(id)
                    }
                }
            }

            else -> {
                (owner as FeedbackFragment).run {
                    val uri: Uri? = result as Uri?
                    if (uri != null) {
                        // The millisecond timestamp gives each picked image its own jpg name in
                        // the app cache directory.
                        val file = File("${requireContext().cacheDir}/${System.currentTimeMillis()}.jpg")
                        mViewModel.uri2File(uri, file)
                        // The path is attached only if the copy produced a file, and
                        // checkImageState then runs on the current feedback; when currentFeedback
                        // is null nothing is updated.
                        if (FileUtils.isFileExists(file)) {
                            currentFeedback?.run {
                                picPath = file.absolutePath
                                checkImageState()
                            }
                        }
                    }
                }
            }
        }
    }

}
