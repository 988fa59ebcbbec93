/*
 * Applies a precomputed DiffUtil result to the adapter, then runs the optional callback once the
 * updates are dispatched.
 */
package binding

import androidx.recyclerview.widget.DiffUtil
import com.drake.brv.BindingAdapter

class DiffDispatchRunnable(
    private val diffResult: DiffUtil.DiffResult,
    private val adapter: BindingAdapter,
    private val callback: Runnable?,
) : Runnable {
    override fun run() {
        diffResult.dispatchUpdatesTo(adapter)
        callback?.run()
    }
}
