/*
 * Contract for starting launch work and polling whether it has finished.
 */
package cn.belnodex.chatai.usercase

interface AppLaunchTaskManager {

    fun startTask()

    fun isFinish(): Boolean
}
