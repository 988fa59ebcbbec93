/*
 * Each click handler is bound to one page position, and a click jumps the prompts ViewPager2
 * straight to that page without scrolling.
 */
package app.chat.listener

import android.view.View
import cn.belnodex.chatai.view.fragment.PromptsFragment

class PromptsPageClickListener(private val promptsFragment: PromptsFragment, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        promptsFragment.mViewBinding.mVp2.setCurrentItem(position, false)
    }
}
