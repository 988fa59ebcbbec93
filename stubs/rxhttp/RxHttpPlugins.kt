// Stand-in for RxHttp's runtime (rxhttp): RxHttp is served only from JitPack. Global settings of
// the requests: the OkHttpClient that does the HTTP work, the disk cache and a hook that sees every
// request's parameters before it goes out.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.cache.CacheStore
import rxhttp.wrapper.param.Param
import java.io.File

object RxHttpPlugins {

    private var okHttpClient: OkHttpClient? = null
    private var onParamAssembly: ((Param) -> Unit)? = null

    /** The disk cache set by setCache; null until then (requests then go to the network only). */
    @JvmStatic
    var cache: CacheStore? = null
        private set

    /** Used by requests that set no cache mode of their own. */
    @JvmStatic
    var cacheMode: CacheMode = CacheMode.ONLY_NETWORK
        private set

    /** Used by requests that set no valid time of their own, in ms. */
    @JvmStatic
    var cacheValidTime: Long = Long.MAX_VALUE
        private set

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins {
        okHttpClient = client
        return this
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient =
        okHttpClient ?: OkHttpClient().also { okHttpClient = it }

    /**
     * Keeps response bodies in [directory], at most [maxSize] bytes (the oldest entries go first);
     * [cacheMode] and [cacheValidTime] (ms) are the defaults for requests that set none.
     */
    @JvmOverloads
    fun setCache(
        directory: File,
        maxSize: Long,
        cacheMode: CacheMode = CacheMode.ONLY_NETWORK,
        cacheValidTime: Long = Long.MAX_VALUE
    ): RxHttpPlugins {
        cache = CacheStore(directory, maxSize)
        this.cacheMode = cacheMode
        this.cacheValidTime = cacheValidTime
        return this
    }

    /** [onParamAssembly] runs for every request just before it is sent, e.g. to add headers. */
    fun setOnParamAssembly(onParamAssembly: (Param) -> Unit): RxHttpPlugins {
        this.onParamAssembly = onParamAssembly
        return this
    }

    @JvmStatic
    fun onParamAssembly(param: Param) {
        onParamAssembly?.invoke(param)
    }
}
