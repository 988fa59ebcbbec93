// Stand-in for RxHttp (rxhttp.wrapper.parse): the whole body as the given Type through Gson; a
// String type gets the raw body.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import okhttp3.Response
import java.lang.reflect.Type

class SimpleParser<T>(type: Type) : TypeParser<T>(type) {
    override fun onParse(response: Response): T {
        val body = response.body?.string() ?: ""
        @Suppress("UNCHECKED_CAST")
        if (types[0] == String::class.java) return body as T
        return Gson().fromJson(body, types[0])
    }
}
