/*
 * Runs the launch tasks once, in list order, in a main-thread coroutine, and records completion
 * both in a flag for isFinish and in a broadcast.
 */
package cn.belnodex.chatai.usercase

import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.usercase.task.AbsTask
import cn.belnodex.chatai.usercase.task.BindPushIdTask
import cn.belnodex.chatai.usercase.task.ClientConfigTask
import cn.belnodex.chatai.usercase.task.InitOaidTask
import cn.belnodex.chatai.usercase.task.UpdateTask
import cn.belnodex.chatai.usercase.task.UserDetailTask
import com.blankj.utilcode.util.UiMessageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 依次执行启动任务（客户端配置先于用户信息，后者可能让会员退出审核模式），全部结束后发送消息 3
 */
class AppLaunchTaskManagerImpl : AppLaunchTaskManager {

    /**
     * List order is run order: ClientConfigTask runs before UserDetailTask.
     */
    private val tasks: List<AbsTask> =
        listOf(ClientConfigTask(), UpdateTask(), UserDetailTask(), BindPushIdTask(), InitOaidTask())

    /**
     * Volatile so that a caller on another thread sees the write made in the coroutine.
     */
    @Volatile
    private var finished = false

    override fun startTask() {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            tasks.forEach { it.execute() }
            // Set before the send, so a receiver of the message that calls isFinish gets true.
            finished = true
            UiMessageUtils.getInstance().send(MsgKey.FRAMEWORK_INIT_FINISH)
        }
    }

    override fun isFinish(): Boolean = finished
}
