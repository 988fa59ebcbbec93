/*
 * An okio AsyncTimeout that closes the socket when the deadline passes, which unblocks threads
 * blocked on it. It reports the timeout as a SocketTimeoutException that keeps the original cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stream

import okio.AsyncTimeout
import okio.isAndroidGetsocknameError
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketAsyncTimeout(private val socket: Socket) : AsyncTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        cause?.let {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            // Close failures are logged instead of thrown, because this runs on the timeout
            // watchdog.
            LoggerHolder.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Android's getsockname AssertionError is only logged; any other AssertionError
            // propagates.
            if (e.isAndroidGetsocknameError) {
                LoggerHolder.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
