/*
 * Provides one lazily built Gson that reads untyped JSON numbers as Long when they are integral
 * and as Double otherwise, along with the Type for Map<String, Any> to use with it.
 */
package cn.belnodex.chatai.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object RequestParamsGsonUtil {
    private val gsonLazy = lazy {
        GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
    }
    val mGson: Gson
        get() = gsonLazy.value

    private val typeLazy = lazy {
        object : TypeToken<Map<String, Any>>() {}.type
    }
    val type: Type
        get() = typeLazy.value
}
