// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served AAR is built on the
// old support library. A layout around its content: a pull down at the top of the content (or
// autoRefresh) starts a refresh, a pull up at its end or a scroll of its RecyclerView to the end
// starts a load-more; finishRefresh/finishLoadMore end them. No header or footer is drawn.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), RefreshLayout {

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnRefreshLoadMoreListener? = null
    private var refreshing = false
    private var loading = false
    private var noMoreData = false
    private var content: View? = null
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val pullDistance = 64 * resources.displayMetrics.density

    /** A scroll that brings the RecyclerView to its end starts a load-more. */
    private val endListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore()
        }
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        refreshListener = listener
        loadMoreListener = listener
    }

    fun autoRefresh(): Boolean = autoRefresh(0)

    /** Starts a refresh after [delayed] ms; false when a refresh or load-more is running. */
    fun autoRefresh(delayed: Int): Boolean {
        if (refreshing || loading) return false
        if (delayed > 0) postDelayed({ startRefresh() }, delayed.toLong()) else startRefresh()
        return true
    }

    /** Ends a running refresh; the first page is new, so the no-more-data state ends with it. */
    fun finishRefresh() {
        if (refreshing) noMoreData = false
        refreshing = false
    }

    fun finishLoadMore() {
        loading = false
    }

    /** While true, no load-more starts. */
    fun setNoMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    private fun startRefresh() {
        if (refreshing || loading) return
        refreshing = true
        refreshListener?.onRefresh(this) ?: run { refreshing = false }
    }

    private fun startLoadMore() {
        val listener = loadMoreListener
        if (listener == null || refreshing || loading || noMoreData) return
        loading = true
        listener.onLoadMore(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        content = findRecyclerView(this) ?: getChildAt(0)
        (content as? RecyclerView)?.run {
            removeOnScrollListener(endListener)
            addOnScrollListener(endListener)
        }
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRecyclerView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                return (dy > touchSlop && content?.canScrollVertically(-1) != true) ||
                        (dy < -touchSlop && loadMoreListener != null && content?.canScrollVertically(1) != true)
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val dy = ev.y - downY
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> content?.translationY = dy / 2
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                content?.translationY = 0f
                if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    if (dy >= pullDistance) autoRefresh() else if (dy <= -pullDistance) startLoadMore()
                }
            }
        }
        return true
    }
}
