// Stand-in for BRV's DefaultDecoration (com.drake.brv), which no registry here serves: an item
// decoration that leaves a gap of the divider's width between rows (and, for GRID, between columns),
// and along the outer edges where startVisible/endVisible ask for it.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import kotlin.math.roundToInt

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var size = 1

    /** A gap before the first row (and, for GRID, the first column). */
    var startVisible = false

    /** A gap after the last row (and, for GRID, the last column). */
    var endVisible = false

    var orientation = DividerOrientation.HORIZONTAL

    /** The divider's width, in dp when [dp] is true, else in pixels. */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) (width * context.resources.displayMetrics.density).roundToInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || count == 0) return
        val grid = parent.layoutManager as? GridLayoutManager
        val spans = grid?.spanCount ?: 1
        val lookup = grid?.spanSizeLookup
        val row = lookup?.getSpanGroupIndex(position, spans) ?: position
        val lastRow = lookup?.getSpanGroupIndex(count - 1, spans) ?: (count - 1)
        outRect.top = if (row == 0 && startVisible) size else 0
        outRect.bottom = if (row < lastRow || endVisible) size else 0
        if (orientation == DividerOrientation.GRID) {
            // Every column gives up the same width to the gaps of its row.
            val share = ((if (startVisible) size else 0) + (spans - 1) * size + (if (endVisible) size else 0)) / spans.toFloat()
            fun left(column: Int) = (if (startVisible) size else 0) + column * (size - share)
            val column = lookup?.getSpanIndex(position, spans) ?: 0
            val lastColumn = column + (lookup?.getSpanSize(position) ?: 1) - 1
            outRect.left = left(column).roundToInt()
            outRect.right = (share - left(lastColumn)).roundToInt()
        }
    }
}
