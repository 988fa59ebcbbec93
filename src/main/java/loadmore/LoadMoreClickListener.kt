package loadmore

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * A click restarts loading after a failure or completion; at End it does so only while
 * enableLoadMoreEndClick is set.
 */
class LoadMoreClickListener(private val module: BaseLoadMoreModule) : View.OnClickListener {
    override fun onClick(v: View?) {
        val status = module.loadMoreStatus
        when {
            status == LoadMoreStatus.Fail -> {
                module.loadMoreToLoading()
            }

            status == LoadMoreStatus.Complete -> {
                module.loadMoreToLoading()
            }

            module.enableLoadMoreEndClick && status == LoadMoreStatus.End -> {
                module.loadMoreToLoading()
            }
        }
    }


}
