// Stand-in for the code RxHttp's annotation processor generates for this app
// (rxhttp.wrapper.param): sends a request through OkHttp, with the cache mode it asks for, and
// hands the response to a parser. wrapResponseParse and toAwaitResponse stand for what the
// processor makes from the app's @Parser(name = "Response") class ResponseParse.
package rxhttp.wrapper.param

import cn.belnodex.chatai.network.ResponseParse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import rxhttp.RxHttpPlugins
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

abstract class BaseRxHttp(val param: Param) {

    private var assembled = false

    /** The body through the app's ResponseParse: `data` of the envelope as T. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> toAwaitResponse(): CallAwait<T> = toAwait(wrapResponseParse<T>(typeOf<T>().javaType))

    /** Sends the request on an IO thread and parses the response there. */
    suspend fun <T> executeAsync(parser: Parser<T>): T = withContext(Dispatchers.IO) { execute(parser) }

    /** Sends the request (blocking) and parses the response, using the cache as its mode says. */
    @Throws(IOException::class)
    fun <T> execute(parser: Parser<T>): T {
        // Once per request, also when retry sends it again.
        synchronized(this) {
            if (!assembled) RxHttpPlugins.onParamAssembly(param)
            assembled = true
        }
        val request = param.buildRequest()
        val cache = RxHttpPlugins.cache
        val mode = param.cacheMode ?: RxHttpPlugins.cacheMode
        if (cache == null || mode == CacheMode.ONLY_NETWORK) {
            return parse(request, requestNetwork(request), parser)
        }
        val validTime = if (param.cacheValidTime >= 0) param.cacheValidTime else RxHttpPlugins.cacheValidTime
        val key = cacheKey(request)
        if (mode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) {
            cache.get(key, validTime)?.let { body ->
                try {
                    return parse(request, body, parser)
                } catch (e: Exception) {
                    // An entry that no longer parses is replaced from the network.
                }
            }
        }
        val body = try {
            requestNetwork(request)
        } catch (e: IOException) {
            if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) throw e
            return parse(request, cache.get(key, validTime) ?: throw e, parser)
        }
        // Only a body that parses is kept, so a refused request is not served again from the cache.
        return parse(request, body, parser).also { cache.put(key, body) }
    }

    private fun requestNetwork(request: Request): String =
        RxHttpPlugins.getOkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message} for ${request.url}")
            response.body?.string() ?: ""
        }

    private fun <T> parse(request: Request, body: String, parser: Parser<T>): T {
        val response = Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(body.toResponseBody("application/json; charset=utf-8".toMediaType()))
            .build()
        return response.use { parser.onParse(it) }
    }

    /** Method, URL with its query, and body. */
    private fun cacheKey(request: Request): String {
        val body = Buffer()
        request.body?.writeTo(body)
        return "${request.method} ${request.url}\n${body.readUtf8()}".encodeUtf8().md5().hex()
    }

    companion object {
        @JvmStatic
        fun <T> wrapResponseParse(type: Type): Parser<T> = ResponseParse(type)
    }
}
