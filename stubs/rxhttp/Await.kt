// Stand-in for RxHttp's coroutine extensions (rxhttp): turn a request into a CallAwait and await it.
package rxhttp

import kotlinx.coroutines.delay
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** The whole body as T through Gson; a String T gets the raw body. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> BaseRxHttp.toAwait(): CallAwait<T> = toAwait(SimpleParser<T>(typeOf<T>().javaType))

fun <T> BaseRxHttp.toAwait(parser: Parser<T>): CallAwait<T> = object : CallAwait<T> {
    override suspend fun await(): T = this@toAwait.executeAsync(parser)
}

/** Null when the request or its parsing fails; the Throwable goes to [onCatch] first. */
suspend fun <T> CallAwait<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? =
    try {
        await()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        onCatch?.invoke(e)
        null
    }

/** Tries again up to [times] more times, [period] ms apart, while [test] accepts the failure. */
fun <T> CallAwait<T>.retry(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    test: suspend (Throwable) -> Boolean = { true }
): CallAwait<T> = object : CallAwait<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            try {
                return this@retry.await()
            } catch (e: Throwable) {
                if (e is CancellationException || left <= 0 || !test(e)) throw e
                left--
                delay(period)
            }
        }
    }
}
