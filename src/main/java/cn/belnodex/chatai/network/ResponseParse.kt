/*
 * Turns an HTTP body into the envelope's data for an RxHttp call, or into one of two exceptions.
 * The body is read once as text, checked to be a JSON object with a code, then decoded with Gson
 * as BaseResponse of the requested type.
 */
package cn.belnodex.chatai.network

import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.exception.UnexpectedJsonException
import cn.belnodex.chatai.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.TypeParser
import java.lang.reflect.Type

/**
 * Reads the {"code", "msg", "data"} envelope and returns data as the given type when code is
 * STATUS_CODE_SUCCESS; another code throws RequestLogicException, a body that is no envelope
 * UnexpectedJsonException.
 */
@Parser(name = "Response")
class ResponseParse<T>(type: Type) : TypeParser<T>(type) {

    override fun onParse(response: Response): T {
        // A missing body becomes an empty string, which yields no JsonObject and so ends in
        // UnexpectedJsonException at the check below.
        val body = response.body?.string() ?: ""
        val json = try {
            JsonParser.parseString(body)
        } catch (e: JsonParseException) {
            null
        }
        // Arrays, primitives, JsonNull, unparseable text and objects without "code" all fail here.
        if (json !is JsonObject || !json.has("code")) throw UnexpectedJsonException(body)
        val envelope: BaseResponse<T> = try {
            // types[0] is the type given to TypeParser; getParameterized builds BaseResponse of
            // that type, so Gson can decode data into it.
            gson.fromJson(json, TypeToken.getParameterized(BaseResponse::class.java, types[0]).type)
        } catch (e: JsonParseException) {
            throw UnexpectedJsonException(body)
        }
        if (envelope.code != BaseResponse.STATUS_CODE_SUCCESS) {
            // A null msg is passed on as an empty string.
            throw RequestLogicException(envelope.code, envelope.msg ?: "", body)
        }
        return envelope.data
    }

    companion object {
        /**
         * One Gson instance is shared by every parser of this class.
         */
        private val gson = Gson()
    }
}
