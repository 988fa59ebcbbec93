/*
 * Feeds a fixed list of fragments to a ViewPager2, where the page count is the list size and page
 * n is the fragment at index n.
 */
package cn.belnodex.chatai.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GuideAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // ViewPager2 asks only for positions below getItemCount, so the index stays in range.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
