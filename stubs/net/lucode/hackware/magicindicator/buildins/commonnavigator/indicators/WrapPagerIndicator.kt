// Stand-in for MagicIndicator's WrapPagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators): a rounded block in the
// fill colour behind the selected title, sliding to the next title as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class WrapPagerIndicator(context: Context) : View(context), IPagerIndicator {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var positions: List<Rect> = emptyList()

    var fillColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    override fun onPositionDataProvide(dataList: List<Rect>) {
        positions = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val current = positions.getOrNull(position) ?: return
        val next = positions.getOrNull(position + 1) ?: current
        fun mix(from: Int, to: Int) = from + (to - from) * positionOffset
        // This block spans the title's whole bounds and moves linearly. The library's block wraps
        // the title's text with padding and moves through start and end interpolators.
        rect.set(mix(current.left, next.left), mix(current.top, next.top), mix(current.right, next.right), mix(current.bottom, next.bottom))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
