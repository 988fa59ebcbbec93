/*
 * Each layout change of the wrapped view adds pageRefreshLayout.g to its adapter's
 * onBindViewHolders; the view must be a RecyclerView or the cast throws, and a non-BindingAdapter
 * or null adapter is skipped.
 */
package binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout

class BindingLayoutListener(private val view: View, private val pageRefreshLayout: PageRefreshLayout) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        ((view as RecyclerView).adapter as? BindingAdapter)?.onBindViewHolders?.add(pageRefreshLayout.g)
    }
}
