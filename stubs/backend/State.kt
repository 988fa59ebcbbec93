// Backend stand-in: its in-memory state (users, orders, feedback, uploaded objects), its settings and
// the data it reads from data.json. Tests in the same JVM read and change these through
// BackendServer.state, .settings and .data.
package backend

import java.text.SimpleDateFormat
import java.util.Date

/** What the server answers from its settings; change them freely between requests. */
class Settings {
    /** Channel (the app's UMENG_CHANNEL) to the version under review on it; the app is in check mode when it equals its version name. */
    val auditMode: MutableMap<String, String> = linkedMapOf("default_" to "")
    var contactQq = "800012345"
    /** /update/softUpdate offers this version when it is newer than the request's Version header. */
    var updateVersion = "2.0.0"
    var updateContent = "1. 聊天回复更快\n2. 修复已知问题"
    /** 1 = normal, 2 = the dialog cannot be cancelled, 3 = forced. */
    var updateMethod = 1
    var discoverQuestion = "用三句话介绍一下你自己"
    /** Trials a new user starts with, and trials that /user/addTrial gives once. */
    var newUserTrial = 5
    var praiseTrial = 3
    /** Rows per page when the request names no `size`. */
    var pageSize = 10
    var bucket = "chatai-oss"
    var alipayAppId = "2021000000000000"
    var wechatAppId = "YOUR_WECHAT_APP_ID"
    var wechatPartnerId = "1900000000"
}

class User(
    val id: Int, val type: Int, val openid: String, val token: String,
    var unionid: String, var nickname: String, var avatar: String, var trial: Int,
) {
    /** VIP expiry in epoch seconds; 0 = never a VIP. */
    var vipEndTime = 0L
    var ratedOnce = false
    var pushId = ""
    val likes = mutableSetOf<Int>()
    /** Favorite prompt ids, newest first. */
    val favorites = mutableListOf<Int>()
    /** The questions of the current conversation (cleared by /chat/clearChat). */
    val chat = mutableListOf<String>()
    fun isVip() = vipEndTime >= System.currentTimeMillis() / 1000
}

class Order(val outTradeNo: String, val userId: Int, val goodsId: Int, val mode: Int, val amount: Double) {
    /** Never set by the server (billing answers unpaid): only test code sets it. */
    @Volatile var paid = false
    /** Epoch seconds; set when the server first sees the order paid and grants the VIP days. */
    var payTime = 0L
}

class Feedback(
    val id: Int, val userId: Int, val content: String, val contact: String, val deviceInfo: String,
    val imgs: List<String>, val createTime: String,
) {
    var updateTime = createTime
    /** 2 = yes, 1 = no, as the app reads them. */
    var reply = 1
    var replyContent = ""
    var read = 1
}

class StoredObject(val bytes: ByteArray, val contentType: String, val etag: String, val time: Long)

class State {
    /** Users by token. */
    val users = LinkedHashMap<String, User>()
    val orders = LinkedHashMap<String, Order>()
    /** Oldest first. */
    val feedbacks = mutableListOf<Feedback>()
    /** Uploaded objects by URL path ("/<bucket>/<key>"). */
    val objects = HashMap<String, StoredObject>()
    /** Issued OSS AccessKeyIds to the user id they were issued to. */
    val ossKeys = HashMap<String, Int>()
    /** The parameters and headers of each /index/attribution call. */
    val attributions = mutableListOf<Map<String, String>>()
    var nextId = 10001

    fun userByOpenid(type: Int, openid: String) = users.values.firstOrNull { it.type == type && it.openid == openid }

    /** What an operator's reply does: the feedback shows the reply and counts as unread until listed. */
    fun replyFeedback(feedback: Feedback, text: String) {
        feedback.reply = 2
        feedback.replyContent = text
        feedback.read = 1
        feedback.updateTime = now()
    }
}

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** data.json */
class Data(val features: List<Group>, val tags: List<Tag>, val prompts: List<Prompt>, val goods: List<Goods>) {
    class Group(val name: String, val items: List<Feature>)
    class Feature(val id: Int, val name: String, val icon: String, val need_vip: Int, val audit_show: Int, val items: List<Keyword>)
    class Keyword(val id: Int, val title: String, val hint: String, val max_lenght: Int, val long_content: Int, val require: Int)
    class Tag(val id: Int, val name: String)
    class Prompt(val id: Int, val tags: List<Int>, var like: Int, var view: Int, var collection: Int,
                 val confirm: Int, val title: String, val desc: String, val prompt: String, val thumb: String?)
    class Goods(val id: Int, val type: Int, val price_type: Int, val name: String, val price: Double,
                val original_price: Double, val label: String, val hot: Int, val days: Int)
}
