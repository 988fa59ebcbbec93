/*
 * Chooses its action by type: TYPE_ITEM_DECORATION invalidates item decorations on the adapter's
 * a_5 if set, and any other type casts target to MainThreadDisposable and calls onDispose.
 */
package binding

import com.drake.brv.BindingAdapter
import io.reactivex.rxjava3.android.MainThreadDisposable

class MultiTaskRunnable(private val type: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (type) {
            TYPE_ITEM_DECORATION -> {
                (target as BindingAdapter).a_5?.invalidateItemDecorations()
            }

            else -> {
                (target as MainThreadDisposable).onDispose()
            }
        }
    }

    companion object {
        const val TYPE_ITEM_DECORATION = 0

    }
}
