// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry here serves: a ViewPager2
// of its adapter's pages with a row of dots at the bottom marking the page shown. With auto play it
// turns to the next page every 3 s while attached (and its lifecycle, if given, is resumed); with
// loop on, it pages on from the last page to the first. Only the normal page style (0) exists here.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val pager = ViewPager2(context)
    private val indicator = Indicator(context)
    private var adapter: BaseBannerAdapter<T>? = null
    private var onPageClickListener: OnPageClickListener? = null
    private var autoPlay = false
    private var canLoop = false
    private var resumed = true
    private val turnPage = Runnable {
        val count = pager.adapter?.itemCount ?: 0
        if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val size = adapter?.data?.size ?: 0
                if (size > 0) indicator.select(position % size)
                startLoop()
            }
        })
    }

    fun setOnPageClickListener(listener: OnPageClickListener): BannerViewPager<T> {
        onPageClickListener = listener
        return this
    }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> {
        this.autoPlay = autoPlay
        return this
    }

    /** Auto play runs only while [lifecycle] is resumed. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> resumed = true
                Lifecycle.Event.ON_PAUSE -> resumed = false
                else -> return@LifecycleEventObserver
            }
            startLoop()
        })
        return this
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        this.adapter = adapter
        return this
    }

    /** Only 0, the normal style (one page at a time), exists here. */
    fun setPageStyle(pageStyle: Int): BannerViewPager<T> {
        require(pageStyle == 0) { "Page style $pageStyle is not supported" }
        return this
    }

    fun setCanLoop(canLoop: Boolean): BannerViewPager<T> {
        this.canLoop = canLoop
        return this
    }

    fun setIndicatorMargin(left: Int, top: Int, right: Int, bottom: Int): BannerViewPager<T> {
        (indicator.layoutParams as LayoutParams).setMargins(left, top, right, bottom)
        indicator.requestLayout()
        return this
    }

    /** The gap between two pages, in pixels. */
    fun setPageMargin(pageMargin: Int): BannerViewPager<T> {
        pager.setPageTransformer(MarginPageTransformer(pageMargin))
        return this
    }

    /** The radius of the dots, in pixels. */
    fun setIndicatorSliderRadius(radius: Int): BannerViewPager<T> {
        indicator.radius = radius
        indicator.requestLayout()
        return this
    }

    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int): BannerViewPager<T> {
        indicator.normalColor = normalColor
        indicator.checkedColor = checkedColor
        indicator.invalidate()
        return this
    }

    /** Shows [data], one page each, from the first. */
    fun create(data: List<T>) {
        val adapter = adapter ?: throw IllegalStateException("Call setAdapter before create")
        adapter.data.clear()
        adapter.data.addAll(data)
        adapter.canLoop = canLoop
        adapter.onPageClick = { view, position -> onPageClickListener?.onPageClick(view, position) }
        indicator.count = data.size
        indicator.requestLayout()
        pager.adapter = adapter
        // A looping banner starts in the middle of its repeats, so it can page both ways.
        if (adapter.itemCount > data.size) pager.setCurrentItem(data.size * (BaseBannerAdapter.LOOP_PAGES / 2), false)
        indicator.select(0)
        startLoop()
    }

    /** (Re)starts the timer of the next page, or stops it when auto play cannot run now. */
    private fun startLoop() {
        removeCallbacks(turnPage)
        if (autoPlay && resumed && isAttachedToWindow && (adapter?.data?.size ?: 0) > 1) {
            postDelayed(turnPage, INTERVAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    /** One dot a page, the page shown in the checked colour. */
    private class Indicator(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        var radius = (3 * resources.displayMetrics.density).toInt()
        var normalColor = 0x66FFFFFF
        var checkedColor = -0x1
        var count = 0
        private var selected = 0

        fun select(index: Int) {
            selected = index
            invalidate()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(if (count > 0) (count * 4 - 2) * radius else 0, 2 * radius)
        }

        override fun onDraw(canvas: Canvas) {
            for (i in 0 until count) {
                paint.color = if (i == selected) checkedColor else normalColor
                canvas.drawCircle((1 + 4 * i) * radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
            }
        }
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
