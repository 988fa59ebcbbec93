/*
 * Keeps a recursion's progress in fields instead of JVM stack frames: each callRecursive stores
 * the next argument in value and the caller in continuation, then suspends instead of running
 * block itself. resumeWith marks completion by clearing continuation and storing result. Calling a
 * different DeepRecursiveFunction swaps block and installs a wrapper continuation that brings back
 * the caller's block once that call finishes.
 */
package support

import kotlin.DeepRecursiveFunction
import kotlin.DeepRecursiveScope
import kotlin.a
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
class DeepRecursiveCall<T, R>(
    var value: Any?,
    var block: suspend DeepRecursiveScope<*, *>.(Any?) -> Any?
): DeepRecursiveScope<T, R>(), Continuation<R> {
    var continuation: Continuation<Any?>? = this as Continuation<Any?>
    var result: Result<Any?> = a

    override suspend fun callRecursive(value: T): R =
        suspendCoroutineUninterceptedOrReturn sc@ { c ->
            this.value = value
            continuation = c as Continuation<Any?>
            // Returning COROUTINE_SUSPENDED means block is not entered here, so a recursive call
            // adds no stack depth.
            COROUTINE_SUSPENDED
        }

    override suspend fun <U, S> callRecursive(function: DeepRecursiveFunction<U, S>, value: U): S =
        suspendCoroutineUninterceptedOrReturn sc@ { c ->
            @Suppress("UNCHECKED_CAST")
            run<Any?> {
                val block0 = function.block as suspend DeepRecursiveScope<*, *>.(Any?) -> Any?
                val block1 = this.block
                // slow path when calling a different function
                if (block0 != block1 ) {
                    this.block = block0
                    // The wrapper does not resume c; it reinstates c as continuation and records
                    // completion in result.
                    continuation = Continuation<Any?>(EmptyCoroutineContext) { completion ->
                        // restore the calling function once the other one completes
                        this.block = block1
                        continuation = c as Continuation<Any?>
                        this.result = completion
                    }
                } else {
                    continuation = c as Continuation<Any?>
                }
            }
            this.value = value
            COROUTINE_SUSPENDED
        }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        continuation = null
        this.result = result
    }
}
