// Stand-in for RxHttp (rxhttp.wrapper.coroutines): a request that a coroutine awaits.
package rxhttp.wrapper.coroutines

interface CallAwait<T> {
    suspend fun await(): T
}
