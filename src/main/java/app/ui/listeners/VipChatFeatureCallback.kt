/*
 * Forwards each observed value of type T to the callback; the branches for caseId 0, 1 and any
 * other value all make the same call.
 */
package app.ui.listeners

import androidx.lifecycle.Observer

/**
 * 将 LiveData 的变化转发给回调
 */
class VipChatFeatureCallback<T>(val callback: (T) -> Unit, val caseId: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when(caseId) {
            0 -> {
                callback.invoke(value)
            }
            1 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }
}
