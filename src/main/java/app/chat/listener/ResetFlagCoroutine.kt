/*
 * Waits 500 milliseconds without blocking, then clears the chat fragment's modeChanged flag, so it
 * must be called from a coroutine.
 */
package app.chat.listener

import cn.belnodex.chatai.view.fragment.ChatFragment
import kotlinx.coroutines.delay

class ResetFlagCoroutine(private val chatFragment: ChatFragment) {
    suspend fun run() {
        delay(500)
        chatFragment.modeChanged = false
    }
}
