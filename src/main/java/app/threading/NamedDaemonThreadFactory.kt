/*
 * Creates threads that all share one fixed name and take the configured daemon flag, for use
 * wherever a ThreadFactory is accepted.
 */
package app.threading

import java.util.concurrent.ThreadFactory

/**
 * 通过线程名字和是否为deamon来产生多线程
 */
class NamedDaemonThreadFactory(
    val threadName: String,
    val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable) = Thread(runnable, threadName).apply {
        isDaemon = daemon
    }
}
