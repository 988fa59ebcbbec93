/*
 * Sets the view's only click listener, so a later setOnClickListener call removes this guard.
 */
package cn.belnodex.chatai.ext

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：距上一次响应不足 [interval] 毫秒的点击被忽略，[clickAction] 收到被点击的 View 本身
 */
fun <T : View> T.singleClick(interval: Long = 500, clickAction: (T) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Zero means no tap yet, so the first tap always passes.
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            clickAction(this)
        }
    }
}
