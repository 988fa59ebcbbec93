package cn.belnodex.chatai.ext

import cn.belnodex.chatai.network.request.FeedbackRequest
import cn.belnodex.chatai.network.request.LoginRequest
import cn.belnodex.chatai.network.request.MakeOrderReq
import cn.belnodex.chatai.network.request.PromptsListReq
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A request goes out as the map of toMap(): its keys are the names the server reads (the
 * @SerializedName ones), whole numbers stay whole, and nulls are left out.
 */
class RequestParamsTest {

    @Test
    fun toMapGivesTheWireNames() {
        assertEquals(
            mapOf("type" to 2L, "openid" to "o-1", "unionid" to "u-1", "nickname" to "小明"),
            LoginRequest(loginSource = 2, openId = "o-1", unionId = "u-1", nickname = "小明").toMap()
        )
        assertEquals(mapOf("tag_id" to 3L, "page" to 2L), PromptsListReq(3).apply { page = 2 }.toMap())
        assertEquals(
            mapOf("content" to "闪退", "device_info" to "{}", "contact" to "qq", "imgs" to "a,b"),
            FeedbackRequest(content = "闪退", deviceInfo = "{}", contact = "qq", imgs = "a,b").toMap()
        )
        assertEquals(mapOf("good_id" to 4L, "mode" to 1L), MakeOrderReq(4, 1).toMap())
    }
}
