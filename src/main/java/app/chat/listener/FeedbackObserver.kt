/*
 * Passes every LiveData change, including null, unchanged to the supplied function.
 */
package app.chat.listener

import androidx.lifecycle.Observer

class FeedbackObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
