/*
 * Calls onLoadMore on module.b, doing nothing while b is null.
 */
package loadmore

import com.chad.library.adapter.base.module.BaseLoadMoreModule

class LoadMoreRunnable(private val module: BaseLoadMoreModule) : Runnable {
    override fun run() {
        module.b?.onLoadMore()
    }

}
