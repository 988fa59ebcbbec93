// Stand-in for MagicIndicator's CommonNavigator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator), which no registry here serves: a row
// of its adapter's title views over its adapter's indicator. The selected page's title is marked, the
// indicator follows the pager's scroll, and (unless in adjust mode, where the titles share the width)
// the row scrolls to keep the selected title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {

    /** True: the titles share the width equally; false: they keep their widths and the row scrolls. */
    var isAdjustMode = false

    /**
     * This adapter has no data-set observer, so a new count or new titles show only when an
     * adapter is set again after attach. The library's adapter can trigger a rebuild with
     * notifyDataSetChanged.
     */
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            if (attached) build()
        }

    private var attached = false
    private val titles = ArrayList<IPagerTitleView>()
    private var indicator: IPagerIndicator? = null
    private var scrollView: HorizontalScrollView? = null
    private var titleRow: LinearLayout? = null
    private var selected = 0

    override fun onAttachToMagicIndicator() {
        attached = true
        build()
    }

    private fun build() {
        removeAllViews()
        titles.clear()
        val adapter = adapter ?: return
        val row = LinearLayout(context)
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            titles += title
            (title as? View)?.let {
                row.addView(it, if (isAdjustMode) LinearLayout.LayoutParams(0, MATCH_PARENT, 1f) else LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
            }
        }
        val indicator = adapter.getIndicator(context)
        this.indicator = indicator
        row.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            indicator.onPositionDataProvide(titles.map { (it as? View)?.run { Rect(left, top, right, bottom) } ?: Rect() })
            indicator.onPageScrolled(selected, 0f, 0)
        }
        val frame = FrameLayout(context)
        (indicator as? View)?.let { frame.addView(it, MATCH_PARENT, MATCH_PARENT) }
        frame.addView(row, MATCH_PARENT, MATCH_PARENT)
        titleRow = row
        scrollView = if (isAdjustMode) {
            addView(frame, MATCH_PARENT, MATCH_PARENT)
            null
        } else {
            HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                isFillViewport = true
                addView(frame, WRAP_CONTENT, MATCH_PARENT)
                this@CommonNavigator.addView(this, MATCH_PARENT, MATCH_PARENT)
            }
        }
        onPageSelected(selected)
    }

    /**
     * Only the indicator follows the scroll here. The library also scrolls the title row with the
     * finger and passes the offsets on to its titles.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        selected = position
        titles.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titles.size) else title.onDeselected(i, titles.size)
        }
        val title = titleRow?.getChildAt(position) ?: return
        scrollView?.run { post { smoothScrollTo(title.left + title.width / 2 - width / 2, 0) } }
    }

    /**
     * The scroll state is ignored here. The library keeps it for its title callbacks.
     */
    override fun onPageScrollStateChanged(state: Int) {}
}
