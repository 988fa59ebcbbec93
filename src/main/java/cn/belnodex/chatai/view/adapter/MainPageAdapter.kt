/*
 * Pages a ViewPager2 over a fixed list of BaseMainFragment instances, so the order of that list is
 * the page order.
 */
package cn.belnodex.chatai.view.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.belnodex.chatai.view.fragment.BaseMainFragment

class MainPageAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<BaseMainFragment<*>>,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The fragment at this index is returned as given, with no new instance built here.
     */
    override fun createFragment(position: Int): BaseMainFragment<*> = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
