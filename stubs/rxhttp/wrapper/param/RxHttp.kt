// Stand-in for the code RxHttp's annotation processor generates for this app
// (rxhttp.wrapper.param): the request forms the app calls; relative paths are joined to the
// @DefaultDomain field ApiConfig.BASE_URL.
package rxhttp.wrapper.param

import cn.belnodex.chatai.network.ApiConfig
import rxhttp.wrapper.cache.CacheMode

abstract class RxHttp<R : RxHttp<R>>(param: Param) : BaseRxHttp(param) {

    @Suppress("UNCHECKED_CAST")
    private fun self(): R = this as R

    fun addHeader(key: String, value: String): R = self().also { param.addHeader(key, value) }

    fun addAllQuery(map: Map<String, *>): R = self().also { map.forEach { (key, value) -> param.addQuery(key, value) } }

    fun setCacheMode(cacheMode: CacheMode): R = self().also { param.cacheMode = cacheMode }

    /** In ms. */
    fun setCacheValidTime(cacheValidTime: Long): R = self().also { param.cacheValidTime = cacheValidTime }

    companion object {
        @JvmStatic
        fun get(url: String): RxHttpNoBodyParam = RxHttpNoBodyParam(NoBodyParam(withDomain(url), "GET"))

        @JvmStatic
        fun postForm(url: String): RxHttpFormParam = RxHttpFormParam(FormParam(withDomain(url), "POST"))

        @JvmStatic
        fun postJson(url: String): RxHttpJsonParam = RxHttpJsonParam(JsonParam(withDomain(url), "POST"))

        private fun withDomain(url: String): String =
            if (url.startsWith("http://") || url.startsWith("https://")) url
            else ApiConfig.BASE_URL.trimEnd('/') + "/" + url.trimStart('/')
    }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<RxHttpNoBodyParam>(param)

/** Its fields go into the form body; addAllQuery's into the URL. */
class RxHttpFormParam(private val formParam: FormParam) : RxHttp<RxHttpFormParam>(formParam) {

    fun add(key: String, value: Any?): RxHttpFormParam = also { formParam.add(key, value) }

    fun addAll(map: Map<String, *>): RxHttpFormParam = also { map.forEach { (key, value) -> formParam.add(key, value) } }
}

class RxHttpJsonParam(private val jsonParam: JsonParam) : RxHttp<RxHttpJsonParam>(jsonParam) {

    /** Adds each member of the JSON object text [jsonObject] to the body. */
    fun addAll(jsonObject: String): RxHttpJsonParam = also { jsonParam.addAll(jsonObject) }
}
