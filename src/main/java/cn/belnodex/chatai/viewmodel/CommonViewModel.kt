/*
 * Shares a web link through the Umeng ShareAction, using the app logo as its thumbnail and the
 * current top activity as host. The class also registers as a Tencent IUiListener, but all four
 * callbacks have empty bodies, so a result reported there changes no state here.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch

class CommonViewModel : BaseViewModel(), IUiListener {

    override fun onComplete(response: Any?) {

    }

    override fun onError(error: UiError?) {

    }

    override fun onCancel() {

    }

    override fun onWarning(code: Int) {

    }


    /**
     * Builds a UMWeb carrying the title, description and a thumbnail made from R.mipmap.ic_logo,
     * then sends it to the one platform named by shareMedia.
     */
    fun shareUrl(title: String, content: String, shareUrl: String, shareMedia: SHARE_MEDIA) =
        viewModelScope.launch {
            val web = UMWeb(shareUrl)
            web.title = title
            web.description = content
            web.setThumb(
                com.umeng.socialize.media.UMImage(
                    App.mGlobalContext, ImageUtils.getBitmap(R.mipmap.ic_logo)
                )
            )
            ShareAction(ActivityUtils.getTopActivity()).setPlatform(shareMedia).withMedia(web)
                .share()
        }


    companion object {
        const val APP_WEB = "http://app.example/"
        const val SHARE_TEXT = "超强AI 新晋 \"懂王\"，百科全书给你不一样的答案。全方案的文案解决方案等你来体验"
    }

}
