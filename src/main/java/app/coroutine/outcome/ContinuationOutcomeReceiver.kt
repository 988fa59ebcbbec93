/*
 * Connects Android's callback-style OutcomeReceiver to a suspended coroutine. The receiver is
 * itself an AtomicBoolean that records whether an outcome has arrived. A result resumes the
 * continuation with that value, and an error resumes it with the exception.
 */
package app.coroutine.outcome

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes the continuation with the first outcome only; later outcomes are ignored.
@RequiresApi(Build.VERSION_CODES.S)
class ContinuationOutcomeReceiver<R, E>(val continuation: Continuation<R>) : OutcomeReceiver<R, E>, AtomicBoolean(false) where E : Throwable {
    /**
     * The atomic false-to-true swap ensures that concurrent callbacks cannot both resume, since
     * resuming a continuation twice throws.
     */
    override fun onResult(result: R & Any) {
        if (this.compareAndSet(false, true)) continuation.resume(result)
    }

    /**
     * An error resumes with the exception, so it is thrown at the suspension point.
     */
    override fun onError(error: E) {
        if (this.compareAndSet(false, true)) continuation.resumeWithException(error)
    }

    /**
     * The flag reads true once either callback has delivered an outcome.
     */
    override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
