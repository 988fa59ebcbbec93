/*
 * Switches the main screen's pager when a bottom tab is checked, and recolors the status bar to
 * match. Each of the four radio ids maps to a fixed pager index from 0 to 3. Any other checked id
 * leaves both the pager and the status bar untouched.
 */
package app.ui.listeners

import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import cn.belnodex.chatai.R
import cn.belnodex.chatai.view.activity.MainActivity
import com.blankj.utilcode.util.BarUtils

/**
 * 切换主界面
 */
class MainTabCheckListener(val activity: MainActivity) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.run {
            when (checkedId) {
                R.id.mQuestionRb -> {
                    // Passing false for smoothScroll makes the pager jump straight to the tab
                    // without animating through the pages in between.
                    mViewBinding.mVp2.setCurrentItem(0, false)
                    BarUtils.setStatusBarColor(
                        this, ContextCompat.getColor(this, R.color.color_1e293b)
                    )
                }

                R.id.mPromptsRb -> {
                    mViewBinding.mVp2.setCurrentItem(1, false)
                    BarUtils.setStatusBarColor(
                        this, ContextCompat.getColor(this, R.color.color_1e293b)
                    )
                }

                R.id.mChatRb -> {
                    mViewBinding.mVp2.setCurrentItem(2, false)
                    BarUtils.setStatusBarColor(
                        this, ContextCompat.getColor(this, R.color.color_1e293b)
                    )
                }

                // The fourth tab is the only one that uses the color_0f172a status bar; the other
                // three share color_1e293b.
                R.id.mMeRb -> {
                    mViewBinding.mVp2.setCurrentItem(3, false)
                    BarUtils.setStatusBarColor(
                        this, ContextCompat.getColor(this, R.color.color_0f172a)
                    )
                }
            }
        }
    }

}
