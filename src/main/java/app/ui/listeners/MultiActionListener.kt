/*
 * Serves two owners. When a link is tapped it opens the privacy policy in a web screen. It also
 * keeps a ChatFragment's input area above the soft keyboard. For link taps, caseId 0 expects a
 * CheckLoginActivity as owner and any other value expects a WelcomeActivity; both branches open
 * the same URL.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.view.activity.CheckLoginActivity
import cn.belnodex.chatai.view.activity.WebActivity
import cn.belnodex.chatai.view.activity.WelcomeActivity
import cn.belnodex.chatai.view.fragment.ChatFragment
import cn.belnodex.chatai.view.widget.WithOutBottomLineClickSpan
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 协议点击监听
 */
class MultiActionListener(val caseId: Int, val owner: Any) : WithOutBottomLineClickSpan.LinkClickListener,
    KeyboardUtils.OnSoftInputChangedListener {

    override fun onLinkClick(view: View) {
        when (caseId) {
            0 -> {
                (owner as CheckLoginActivity<*>).let {
                    it.startActivity(Intent(it, WebActivity::class.java).apply {
                        putExtra("URL", "http://service.example//privacyPolicy")
                    })
                }
            }
            else -> {
                (owner as WelcomeActivity).let {
                    it.startActivity(Intent(it, WebActivity::class.java).apply {
                        putExtra("URL", "http://service.example//privacyPolicy")
                    })
                }
            }
        }
    }

    override fun onSoftInputChanged(height: Int) {
        (owner as ChatFragment).run {
            // 键盘弹出时上移输入框，并滚动到最后一条消息
            mViewBinding.mInputCl.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The input area's margin is the keyboard height minus 60dp, so a 700px keyboard
                // at 3x density gives 700 - 180 = 520px; a closed keyboard resets it to 0.
                bottomMargin = height - (if (height > 0) SizeUtils.dp2px(60F) else 0)
            }
            if (height > 0) {
                val chatList: List<ChatItem>? = chatViewModel.chatData.value
                // Scrolling happens only while the keyboard is open and chat data has been loaded,
                // and it targets the last message index, which is the list size minus one.
                if (chatList != null) {
                    (mViewBinding.mRlv.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(chatList.size - 1, Int.MAX_VALUE)
                }
            }
        }
    }
}
