// Stand-in for RxHttp (rxhttp.wrapper.cache): how a request uses the disk cache of RxHttpPlugins.
package rxhttp.wrapper.cache

enum class CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    ONLY_NETWORK,

    /** A valid cached body is used; without one the network is asked and its body cached. */
    READ_CACHE_FAILED_REQUEST_NETWORK,

    /** The network is asked and its body cached; when the request fails, a valid cached body. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
