// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs): what a
// MagicIndicator shows and hands the pager's events to.
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    /** The MagicIndicator now shows this navigator. */
    fun onAttachToMagicIndicator()

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
