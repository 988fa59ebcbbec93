/*
 * Base for suspendable tasks; isSuccess starts false until subclasses set it.
 */
package cn.belnodex.chatai.usercase.task

abstract class AbsTask {

    var isSuccess: Boolean = false

    abstract suspend fun execute()
}
