// Stand-in for MagicIndicator's IPagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): a view drawn under the titles
// that follows the pager from one title to the next.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.graphics.Rect

interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    /** The bounds of the titles, in the order of their pages. */
    fun onPositionDataProvide(dataList: List<Rect>)
}
