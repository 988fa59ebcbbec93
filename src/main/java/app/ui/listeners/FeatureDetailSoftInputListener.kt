/*
 * Keeps the start button above the soft keyboard by resetting its bottom margin from the keyboard
 * height that is reported, and falls back to a fixed margin when the keyboard closes.
 */
package app.ui.listeners

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import cn.belnodex.chatai.view.activity.FeatureDetailActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 键盘弹出时调整"立即开始"按钮的底部间距
 */
class FeatureDetailSoftInputListener(val activity: FeatureDetailActivity) :
    KeyboardUtils.OnSoftInputChangedListener {

    override fun onSoftInputChanged(height: Int) {
        activity.run {
            val defaultHeight = SizeUtils.dp2px(80F)
            val heightGap = SizeUtils.dp2px(16F)
            mViewBinding.mStartNowTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Height 0 means the keyboard is hidden and gives the fixed 80dp margin; otherwise
                // the button sits 16dp above the keyboard, so a 600px keyboard gives 600px plus
                // 16dp.
                bottomMargin = if (height == 0) defaultHeight else height + heightGap
            }
        }
    }

}
