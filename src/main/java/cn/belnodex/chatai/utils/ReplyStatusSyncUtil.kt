/*
 * Holds one process-wide flag for whether a reply is in progress, read and written under the
 * single instance's monitor.
 */
package cn.belnodex.chatai.utils

class ReplyStatusSyncUtil private constructor() {

    private var replying: Boolean = false

    @Synchronized
    fun setReplying(replying: Boolean) {
        this.replying = replying
    }

    @Synchronized
    fun isReplying(): Boolean {
        return replying
    }

    companion object {

        private val instance = ReplyStatusSyncUtil()

        fun getInstance() = instance
    }
}
