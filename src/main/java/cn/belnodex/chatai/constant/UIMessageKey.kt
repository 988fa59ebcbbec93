/*
 * Holds one compile-time integer constant that other code can share as a message key.
 */
package cn.belnodex.chatai.constant

object UIMessageKey {
    const val FRAMEWORK_INIT_FINISH = 0x11
}
