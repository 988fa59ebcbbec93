/*
 * Click span used for the link in the disclaimer dialog.
 */
package cn.belnodex.chatai.view.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 不带下划线的可点击文字，点击交给 [LinkClickListener]；文字颜色由另设的 ForegroundColorSpan 决定
 */
class WithOutBottomLineClickSpan(private val listener: LinkClickListener) : ClickableSpan() {

    interface LinkClickListener {
        fun onLinkClick(view: View)
    }

    override fun onClick(widget: View) {
        listener.onLinkClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so ClickableSpan's default link colour is not applied either.
        ds.isUnderlineText = false
    }
}
