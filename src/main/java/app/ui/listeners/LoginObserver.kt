/*
 * Passes each observed LiveData value, null included, straight to the supplied callback without
 * changing it.
 */
package app.ui.listeners

import androidx.lifecycle.Observer

/**
 * 将 LiveData 的变化转发给回调
 */
class LoginObserver(val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
