/*
 * Forwards each observed value to the callback; every caseId, zero or otherwise, takes the same
 * path, so caseId changes nothing.
 */
package app.ui.listeners

import androidx.lifecycle.Observer

/**
 * 将 LiveData 的变化转发给回调
 */
class LoginOrChatCallback<T>(val callback: (T) -> Unit, val caseId: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when(caseId){
            0 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }
}
