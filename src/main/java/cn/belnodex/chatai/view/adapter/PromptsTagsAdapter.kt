/*
 * Pages a ViewPager2 over a fixed list of PromptsTagsFragment instances, with one page per list
 * entry, in list order.
 */
package cn.belnodex.chatai.view.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.belnodex.chatai.view.fragment.PromptsTagsFragment

class PromptsTagsAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<PromptsTagsFragment>,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Valid positions run from 0 to fragments.size - 1, as bounded by getItemCount.
     */
    override fun createFragment(position: Int): PromptsTagsFragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
