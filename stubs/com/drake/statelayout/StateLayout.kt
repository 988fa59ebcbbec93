// Stand-in for StateLayout (com.drake.statelayout), which no registry here serves: a FrameLayout
// whose children are its content; showLoading/showEmpty/showError put the layout configured for that
// state (its own, else StateConfig's) in front of the content, showContent brings the content back.
// showLoading runs the onRefresh block; a tap on a retry id in the empty or error view shows loading.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/** The layouts and retry ids of every StateLayout that sets none of its own. */
object StateConfig {
    @LayoutRes
    var emptyLayout = View.NO_ID

    @LayoutRes
    var errorLayout = View.NO_ID

    @LayoutRes
    var loadingLayout = View.NO_ID

    internal var retryIds: IntArray? = null

    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }
}

class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val stateViews = HashMap<Status, View>()
    private var status = Status.CONTENT
    private var retryIds: IntArray? = null
    private var onRefresh: (StateLayout.() -> Unit)? = null

    @LayoutRes
    var emptyLayout = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.emptyLayout else field
        set(value) {
            field = value
            stateViews.remove(Status.EMPTY)?.let { removeView(it) }
        }

    @LayoutRes
    var errorLayout = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.errorLayout else field
        set(value) {
            field = value
            stateViews.remove(Status.ERROR)?.let { removeView(it) }
        }

    @LayoutRes
    var loadingLayout = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.loadingLayout else field
        set(value) {
            field = value
            stateViews.remove(Status.LOADING)?.let { removeView(it) }
        }

    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }

    /** The block that loads the content; showLoading runs it. */
    fun onRefresh(block: StateLayout.() -> Unit) {
        onRefresh = block
    }

    fun showLoading() {
        if (status == Status.LOADING) return
        show(Status.LOADING)
        onRefresh?.invoke(this)
    }

    fun showEmpty() = show(Status.EMPTY)

    fun showError() = show(Status.ERROR)

    fun showContent() = show(Status.CONTENT)

    private fun show(status: Status) {
        this.status = status
        val shown = if (status == Status.CONTENT) null else stateView(status)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isContent = child !in stateViews.values
            child.visibility = if (child == shown || (shown == null && isContent)) View.VISIBLE else View.GONE
        }
    }

    /** The view of [status], inflated on first use; null when no layout is set for it. */
    private fun stateView(status: Status): View? = stateViews[status] ?: run {
        val layout = when (status) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            else -> loadingLayout
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        if (status != Status.LOADING) {
            (retryIds ?: StateConfig.retryIds)?.forEach { id ->
                view.findViewById<View>(id)?.setOnClickListener { showLoading() }
            }
        }
        stateViews[status] = view
        addView(view)
        view
    }
}
