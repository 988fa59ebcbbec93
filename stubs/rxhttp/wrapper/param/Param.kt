// Stand-in for RxHttp's request parameters (rxhttp.wrapper.param): method, URL, query, headers,
// body and cache settings of one request, built into an OkHttp Request.
package rxhttp.wrapper.param

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.cache.CacheMode

abstract class Param(val method: String, val url: String) {

    private val headers = Headers.Builder()
    private val queries = mutableListOf<Pair<String, String>>()

    /** Null: the default of RxHttpPlugins. */
    var cacheMode: CacheMode? = null

    /** In ms; negative: the default of RxHttpPlugins. */
    var cacheValidTime: Long = -1

    fun addHeader(key: String, value: String): Param {
        headers.add(key, value)
        return this
    }

    fun addQuery(key: String, value: Any?): Param {
        queries.add(key to (value?.toString() ?: ""))
        return this
    }

    abstract fun buildRequestBody(): RequestBody?

    fun buildRequest(): Request {
        val httpUrl = url.toHttpUrl().newBuilder()
        queries.forEach { (key, value) -> httpUrl.addQueryParameter(key, value) }
        return Request.Builder()
            .url(httpUrl.build())
            .headers(headers.build())
            .method(method, buildRequestBody())
            .build()
    }
}

class NoBodyParam(url: String, method: String) : Param(method, url) {
    override fun buildRequestBody(): RequestBody? = null
}

/** Its fields go into an application/x-www-form-urlencoded body. */
class FormParam(url: String, method: String) : Param(method, url) {
    private val fields = mutableListOf<Pair<String, String>>()

    fun add(key: String, value: Any?): FormParam {
        fields.add(key to (value?.toString() ?: ""))
        return this
    }

    override fun buildRequestBody(): RequestBody {
        val body = FormBody.Builder()
        fields.forEach { (key, value) -> body.add(key, value) }
        return body.build()
    }
}

/** Its fields go into a JSON object body. */
class JsonParam(url: String, method: String) : Param(method, url) {
    private val json = JsonObject()

    /** Adds each member of the JSON object text [jsonObject]. */
    fun addAll(jsonObject: String): JsonParam {
        JsonParser.parseString(jsonObject).asJsonObject.entrySet().forEach { (key, value) -> json.add(key, value) }
        return this
    }

    override fun buildRequestBody(): RequestBody =
        json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
}
