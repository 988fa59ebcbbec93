// Backend stand-in: the app's own backend (paths of constant/API.kt) on the JDK's HTTP server, with
// in-memory state, answering in the {code, msg, data} envelope the app parses. Tests start it on a
// free port; BackendMain runs it alone (README "Backend stand-in").
@file:JvmName("BackendMain")

package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Runs the server alone on -Dbackend.port=, else the first argument, else 8080. */
fun main(args: Array<String>) {
    val port = System.getProperty("backend.port")?.toIntOrNull() ?: args.firstOrNull()?.toIntOrNull() ?: 8080
    println("Backend stand-in on " + BackendServer().start(port).baseUrl)
}

class BackendServer {
    val state = State()
    val settings = Settings()
    val data: Data = javaClass.getResourceAsStream("data.json")!!.reader(Charsets.UTF_8).use { gson.fromJson(it, Data::class.java) }
    private var server: HttpServer? = null
    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Binds 127.0.0.1 on [port] (0 = a free one). */
    fun start(port: Int = 0): BackendServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private class Fail(val code: Int, msg: String) : Exception(msg)
    private class Envelope(val code: Int, val msg: String, val data: Any?) {
        // The app also reads plain answers as JustSuccessResponse, whose older form names the code `status`.
        val status = code
        val serverTime = System.currentTimeMillis() / 1000
    }

    private fun fail(code: Int, msg: String): Nothing = throw Fail(code, msg)

    /** A request's fields from its query string, its form body or its JSON body, and its token. */
    private class Req(ex: HttpExchange) {
        val token: String = ex.requestHeaders.getFirst("Access-Token").orEmpty()
        val version: String = ex.requestHeaders.getFirst("Version").orEmpty()
        val channel: String = ex.requestHeaders.getFirst("Channel").orEmpty()
        val fields = LinkedHashMap<String, JsonElement>()

        init {
            form(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8).trim()
            if (body.startsWith("{")) JsonParser.parseString(body).asJsonObject.entrySet().forEach { fields[it.key] = it.value }
            else form(body)
        }

        private fun form(s: String?) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val (k, v) = it.split('=', limit = 2).map { p -> URLDecoder.decode(p, "UTF-8") } + ""
            fields[k] = JsonPrimitive(v)
        }

        fun str(name: String): String? = fields[name]?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()
        fun list(name: String): List<String> = (fields[name] as? JsonArray)?.map { if (it.isJsonNull) "" else it.asString }
            ?: str(name)?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
    }

    private val routes: Map<String, (Req) -> Any?> = mapOf(
        "/login/login" to ::login,
        "/user/userDetail" to { r -> userDetail(user(r)) },
        "/user/cancelUser" to ::cancelUser,
        "/user/addTrial" to ::addTrial,
        "/user/bindPushId" to { r -> user(r).pushId = r.str("jiGuangId").orEmpty(); Envelope(0, "绑定成功", null) },
        "/config/systemConfig" to { _ ->
            mapOf("contact_information" to mapOf("qq" to settings.contactQq), "audit_mode" to settings.auditMode)
        },
        "/config/ossConfig" to ::ossConfig,
        "/update/softUpdate" to ::softUpdate,
        "/index/home" to { r ->
            val user = state.users[r.token]
            val unread = state.feedbacks.count { it.userId == user?.id && it.reply == 2 && it.read != 2 }
            mapOf("discover_question" to settings.discoverQuestion, "unread_reply_count" to unread)
        },
        "/index/attribution" to { r ->
            state.attributions += r.fields.keys.associateWith { r.str(it).orEmpty() } + mapOf("Channel" to r.channel, "Version" to r.version)
            Envelope(0, "", null)
        },
        "/good/good" to { r ->
            val type = r.int("price_type") ?: 1
            mapOf("rows" to data.goods.filter { it.price_type == type })
        },
        "/order/createOrder" to ::createOrder,
        "/order/orderDetail" to ::orderDetail,
        "/ability/ability" to { _ -> mapOf("rows" to data.features) },
        "/ability/chat" to ::abilityChat,
        "/chat/chat" to ::chat,
        "/chat/clearChat" to { r -> user(r).chat.clear(); Envelope(0, "已清空", null) },
        "/tip/tip" to { r ->
            val tag = r.int("tag_id") ?: fail(1, "缺少tag_id")
            page(r, data.prompts.filter { tag in it.tags }) { promptItem(it) }
        },
        "/tip/tipDetail" to { r ->
            val prompt = prompt(r)
            prompt.view++
            promptDetail(prompt, state.users[r.token])
        },
        "/tip/like" to { r ->
            val user = user(r)
            val prompt = prompt(r)
            if (user.likes.remove(prompt.id)) prompt.like-- else { user.likes += prompt.id; prompt.like++ }
            mapOf("isLike" to flag(prompt.id in user.likes), "like" to prompt.like)
        },
        "/tip/collection" to { r ->
            val user = user(r)
            val prompt = prompt(r)
            if (user.favorites.remove(prompt.id)) prompt.collection-- else { user.favorites.add(0, prompt.id); prompt.collection++ }
            mapOf("isCollection" to flag(prompt.id in user.favorites), "collection" to prompt.collection)
        },
        "/tip/collectionList" to { r ->
            val user = user(r)
            page(r, user.favorites.mapNotNull { id -> data.prompts.find { it.id == id } }) { promptDetail(it, user) }
        },
        "/feedback/addFeedBack" to ::addFeedback,
        "/feedback/feedback" to ::feedbackList,
    )

    private fun handle(ex: HttpExchange) {
        try {
            val route = routes[ex.requestURI.path]
            if (route == null && ex.requestURI.path.startsWith("/${settings.bucket}/")) return objectStore(ex)
            val envelope = try {
                if (route == null) fail(404, "接口不存在")
                val req = Req(ex)
                val out = synchronized(state) { route(req) }
                out as? Envelope ?: Envelope(0, "", out)
            } catch (e: Fail) {
                Envelope(e.code, e.message.orEmpty(), null)
            }
            send(ex, if (envelope.code == 404) 404 else 200, gson.toJson(envelope).toByteArray(), "application/json; charset=utf-8")
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, gson.toJson(Envelope(500, e.toString(), null)).toByteArray(), "application/json; charset=utf-8")
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    // ---- users

    /** The user the Access-Token names; an endpoint that needs one answers 1001, the app's "logged out". */
    private fun user(r: Req): User = state.users[r.token]?.also { settle(it) }
        ?: fail(CODE_LOGGED_OUT, if (r.token.isEmpty()) "请先登录" else "登录已失效，请重新登录")

    /** Grants the VIP days of the user's orders that test code has marked paid. */
    private fun settle(user: User) = state.orders.values.filter { it.userId == user.id && it.paid && it.payTime == 0L }.forEach { order ->
        val nowSec = System.currentTimeMillis() / 1000
        val days = data.goods.first { it.id == order.goodsId }.days
        user.vipEndTime = maxOf(user.vipEndTime, nowSec) + days * 86400L
        order.payTime = nowSec
    }

    private fun login(r: Req): Any {
        val type = r.int("type")?.takeIf { it == 1 || it == 2 } ?: fail(1, "不支持的登录方式")
        val openid = r.str("openid")?.takeIf { it.isNotEmpty() } ?: fail(1, "缺少openid")
        val user = state.userByOpenid(type, openid) ?: state.nextId++.let { id ->
            User(id, type, openid, uid(), "", "用户$id", "", settings.newUserTrial)
                .also { state.users[it.token] = it }
        }
        r.str("nickname")?.takeIf { it.isNotEmpty() }?.let { user.nickname = it }
        r.str("avatar")?.takeIf { it.isNotEmpty() }?.let { user.avatar = it }
        r.str("unionid")?.takeIf { it.isNotEmpty() }?.let { user.unionid = it }
        return mapOf("access_token" to user.token, "user_id" to user.id)
    }

    private fun userDetail(user: User): Any {
        val third = mapOf("avatar_url" to user.avatar, "nickname" to user.nickname, "openid" to user.openid, "unionid" to user.unionid)
        return mapOf(
            "avatar_url" to user.avatar, "id" to user.id, "nickname" to user.nickname,
            "third_detail" to mapOf("qq" to third.takeIf { user.type == 1 }, "wx" to third.takeIf { user.type == 2 }),
            "vip_end_time" to user.vipEndTime, "trial" to user.trial,
        )
    }

    private fun cancelUser(r: Req): Any {
        val user = user(r)
        state.users.remove(user.token)
        user.likes.forEach { id -> data.prompts.find { it.id == id }?.let { it.like-- } }
        user.favorites.forEach { id -> data.prompts.find { it.id == id }?.let { it.collection-- } }
        return Envelope(0, "账号已注销", null)
    }

    private fun addTrial(r: Req): Any {
        val user = user(r)
        if (user.ratedOnce) fail(1, "已经领取过了")
        user.ratedOnce = true
        user.trial += settings.praiseTrial
        return Envelope(0, "获得${settings.praiseTrial}次免费次数", null)
    }

    // ---- config

    private fun softUpdate(r: Req): Any? {
        fun parts(v: String) = v.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val (mine, theirs) = parts(settings.updateVersion) to parts(r.version.ifEmpty { "0" })
        val newer = (0 until maxOf(mine.size, theirs.size)).map { mine.getOrElse(it) { 0 } - theirs.getOrElse(it) { 0 } }
            .firstOrNull { it != 0 }?.let { it > 0 } ?: false
        if (!newer) return Envelope(0, "已是最新版本", null)
        return mapOf("version" to settings.updateVersion, "content" to settings.updateContent, "update_method" to settings.updateMethod)
    }

    private fun ossConfig(r: Req): Any {
        val user = user(r)
        val key = "STS." + uid().take(20)
        state.ossKeys[key] = user.id
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        return mapOf(
            "status" to 200, "AccessKeyId" to key, "AccessKeySecret" to uid(),
            "Expiration" to utc.format(Date(System.currentTimeMillis() + 3600_000)),
            "SecurityToken" to Base64.getEncoder().encodeToString(UUID.randomUUID().toString().toByteArray()),
            "endpoint" to baseUrl, "bucket" to settings.bucket,
            "save_path" to "${r.str("type") ?: "file"}/${user.id}/", "url" to "$baseUrl/${settings.bucket}/",
        )
    }

    /**
     * The OSS object PUT and GET at /<bucket>/<key>, as the Aliyun OSS SDK sends them to an IP
     * endpoint (path style); a PUT must be signed with an AccessKeyId that /config/ossConfig issued.
     */
    private fun objectStore(ex: HttpExchange) {
        val path = ex.requestURI.path
        val requestId = uid().uppercase().take(24)
        ex.responseHeaders.set("x-oss-request-id", requestId)
        fun error(status: Int, code: String, msg: String) = send(ex, status,
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$msg</Message><RequestId>$requestId</RequestId><HostId>127.0.0.1</HostId></Error>".toByteArray(),
            "application/xml")
        // Only PUT and GET are served here. A HEAD or DELETE gets 405, whereas OSS serves
        // HeadObject and DeleteObject.
        when (ex.requestMethod) {
            "PUT" -> {
                val keyId = ex.requestHeaders.getFirst("Authorization")?.substringAfter("OSS ", "")?.substringBefore(':')
                // The key id before the colon is the only thing checked. The signature after it is
                // never verified, unlike OSS, which answers SignatureDoesNotMatch when the
                // signature is wrong.
                if (keyId == null || synchronized(state) { keyId !in state.ossKeys }) return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist.")
                val bytes = ex.requestBody.readBytes()
                val etag = hex(hash("MD5", bytes))
                val type = ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
                synchronized(state) { state.objects[path] = StoredObject(bytes, type, etag, System.currentTimeMillis()) }
                ex.responseHeaders.set("ETag", "\"$etag\"")
                send(ex, 200, ByteArray(0), "application/octet-stream")
            }
            "GET" -> {
                val obj = synchronized(state) { state.objects[path] } ?: return error(404, "NoSuchKey", "The specified key does not exist.")
                ex.responseHeaders.set("ETag", "\"${obj.etag}\"")
                ex.responseHeaders.set("Last-Modified", SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(obj.time)))
                send(ex, 200, obj.bytes, obj.contentType)
            }
            else -> error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
        }
    }

    // ---- orders (billing answers unpaid: only test code sets Order.paid)

    private fun createOrder(r: Req): Any {
        val user = user(r)
        val goods = data.goods.find { it.id == r.int("good_id") } ?: fail(1, "商品不存在")
        val mode = r.int("mode")?.takeIf { it == 1 || it == 2 } ?: fail(1, "不支持的支付方式")
        val no = "CA" + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + (state.orders.size + 1).toString().padStart(4, '0')
        state.orders[no] = Order(no, user.id, goods.id, mode, goods.price)
        val url = if (mode == 1) {
            val pay = sortedMapOf("appid" to settings.wechatAppId, "partnerid" to settings.wechatPartnerId,
                "prepayid" to "wx" + uid(), "package" to "Sign=WXPay",
                "noncestr" to uid().take(16),
                "timestamp" to (System.currentTimeMillis() / 1000).toString())
            gson.toJson(pay + ("sign" to hex(hash("MD5", pay.entries.joinToString("&").toByteArray()))))
        } else {
            val biz = gson.toJson(mapOf("out_trade_no" to no, "total_amount" to String.format(Locale.ROOT, "%.2f", goods.price),
                "subject" to goods.name, "product_code" to "QUICK_MSECURITY_PAY"))
            val pay = sortedMapOf("app_id" to settings.alipayAppId, "biz_content" to biz, "charset" to "utf-8",
                "method" to "alipay.trade.app.pay", "sign_type" to "RSA2", "timestamp" to now(), "version" to "1.0")
            // The sign is a Base64 SHA-256 digest of the sorted entries joined with &, made
            // without any key. Alipay's RSA2 sign is an RSA signature over SHA-256 made with the
            // merchant's private key.
            val signed = pay + ("sign" to Base64.getEncoder().encodeToString(hash("SHA-256", pay.entries.joinToString("&").toByteArray())))
            signed.entries.joinToString("&") { "${it.key}=" + URLEncoder.encode(it.value, "UTF-8") }
        }
        return mapOf("out_trade_no" to no, "url" to url)
    }

    /** ETags, and the stand-in signatures of the pay parameters (there is no merchant key). */
    private fun hash(algorithm: String, bytes: ByteArray): ByteArray = MessageDigest.getInstance(algorithm).digest(bytes)

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private fun uid() = UUID.randomUUID().toString().replace("-", "")

    private fun orderDetail(r: Req): Any {
        val user = user(r)
        val order = state.orders[r.str("out_trade_no")]?.takeIf { it.userId == user.id } ?: fail(1, "订单不存在")
        return mapOf("out_trade_no" to order.outTradeNo, "status" to if (order.paid) 2 else 1, "pay_time" to order.payTime)
    }

    // ---- asking

    /** One trial for a user without VIP; none left answers 2001, the app's code for "open VIP". */
    private fun useTrial(user: User) {
        if (user.isVip()) return
        if (user.trial <= 0) fail(CODE_NO_TRIAL, "免费次数已用完，开通会员后再来和AI对话吧！☺")
        user.trial--
    }

    private fun tag(r: Req) = r.str("tag_id")?.toLongOrNull() ?: r.str("tag")?.toLongOrNull() ?: System.currentTimeMillis()

    private fun chat(r: Req): Any {
        val user = user(r)
        val content = r.str("content")?.trim()?.takeIf { it.isNotEmpty() } ?: fail(1, "请输入你的问题")
        useTrial(user)
        user.chat += content
        return mapOf("reply" to reply(content, user.chat.size), "tag_id" to tag(r))
    }

    private fun abilityChat(r: Req): Any {
        val user = user(r)
        val id = r.int("ability_id") ?: r.int("featureId")
        val feature = data.features.flatMap { it.items }.find { it.id == id } ?: fail(1, "功能不存在")
        val values = r.list("params")
        feature.items.forEachIndexed { i, kw -> if (kw.require == 2 && values.getOrNull(i).isNullOrBlank()) fail(1, "请填写${kw.title}") }
        useTrial(user)
        val filled = feature.items.mapIndexedNotNull { i, kw -> values.getOrNull(i)?.takeIf { it.isNotBlank() }?.let { "${kw.title}：$it" } }
        user.chat += feature.name
        val answer = "【${feature.name}】\n" + filled.joinToString("\n") + "\n\n" + reply(values.filter { it.isNotBlank() }.joinToString("，"), user.chat.size)
        return mapOf("reply" to answer, "tag_id" to tag(r))
    }

    /** The stand-in for a language model: a reply built from the question's own words and simple facts about it. */
    private fun reply(question: String, turn: Int): String {
        val q = question.trim()
        val out = StringBuilder()
        Regex("(-?\\d+(?:\\.\\d+)?)\\s*([+\\-*/×÷]|加上?|减去?|乘以?|除以?)\\s*(-?\\d+(?:\\.\\d+)?)").find(q)?.let { m ->
            val a = m.groupValues[1].toDouble()
            val b = m.groupValues[3].toDouble()
            val result = when (m.groupValues[2].first()) {
                '+', '加' -> a + b
                '-', '减' -> a - b
                '*', '×', '乘' -> a * b
                else -> if (b == 0.0) null else a / b
            }
            out.append(if (result == null) "除数不能为 0。\n" else "${m.value} 的结果是 ${number(result)}。\n")
        }
        val words = q.split(Regex("[\\s\\d\\p{P}\\p{S}的了吗呢吧啊呀我你请帮么什怎如何是]+")).filter { it.length >= 2 }
            .distinct().sortedByDescending { it.length }.take(3)
        val asking = Regex("[?？]$|[吗呢]$|什么|怎么|如何|为什么|哪|几").containsMatchIn(q)
        out.append(if (words.isEmpty()) "你说的是「$q」。" else "你的${if (asking) "提问" else "话"}围绕「${words.joinToString("」「")}」展开。")
        val han = q.count { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }
        out.append("\n这段话共 ${q.length} 个字符，其中汉字 $han 个")
        val numbers = Regex("\\d+(?:\\.\\d+)?").findAll(q).map { it.value }.toList()
        if (numbers.isNotEmpty()) out.append("，提到的数字有 ${numbers.joinToString("、")}，合计 ${number(numbers.sumOf { it.toDouble() })}")
        val topic = words.firstOrNull() ?: q
        out.append(if (asking) "。\n关于「$topic」，可以先弄清目标，再分步骤去做，每一步都结合自己的情况调整。"
        else "。\n关于「$topic」，我已经记下了，你可以继续补充细节。")
        return out.append("\n（本次对话的第 $turn 个问题）").toString()
    }

    private fun number(d: Double) = if (d == Math.floor(d) && Math.abs(d) < 1e15) d.toLong().toString() else String.format(Locale.ROOT, "%.4f", d).trimEnd('0')

    // ---- prompts

    private fun prompt(r: Req) = data.prompts.find { it.id == (r.int("tip_id") ?: r.int("id")) } ?: fail(1, "提示词不存在")

    private fun flag(yes: Boolean) = if (yes) 2 else 1

    private fun tags(p: Data.Prompt) = data.tags.filter { it.id in p.tags }

    private fun promptItem(p: Data.Prompt) =
        mapOf("id" to p.id, "title" to p.title, "desc" to p.desc, "thumb" to p.thumb.orEmpty(), "prompt" to p.prompt, "tags" to tags(p))

    private fun promptDetail(p: Data.Prompt, user: User?) = promptItem(p) + mapOf(
        "isLike" to flag(user != null && p.id in user.likes), "like" to p.like,
        "isCollection" to flag(user != null && p.id in user.favorites), "collection" to p.collection,
        "view" to p.view, "confirm" to p.confirm,
    )

    /** Page `page` (from 1) of `size` rows (default Settings.pageSize); past the end the rows are empty. */
    private fun <T> slice(r: Req, all: List<T>): List<T> {
        val size = r.int("size")?.takeIf { it > 0 } ?: settings.pageSize
        return all.drop((maxOf(r.int("page") ?: 1, 1) - 1) * size).take(size)
    }

    private fun <T> page(r: Req, all: List<T>, row: (T) -> Any) = mapOf("rows" to slice(r, all).map(row), "total" to all.size)

    // ---- feedback

    private fun addFeedback(r: Req): Any {
        val user = user(r)
        val content = r.str("content")?.trim()?.takeIf { it.isNotEmpty() } ?: fail(1, "请输入反馈内容")
        state.feedbacks += Feedback(state.nextId++, user.id, content, r.str("contact").orEmpty(),
            r.str("device_info").orEmpty(), r.list("imgs"), now())
        return Envelope(0, "提交成功，感谢您的反馈", null)
    }

    /** The user's feedback, newest first; the replies listed count as read from then on. */
    private fun feedbackList(r: Req): Any {
        val user = user(r)
        val mine = state.feedbacks.filter { it.userId == user.id }.reversed()
        val out = page(r, mine) {
            mapOf("content" to it.content, "create_time" to it.createTime, "imgs" to it.imgs, "read" to it.read,
                "reply" to it.reply, "reply_content" to it.replyContent, "update_time" to it.updateTime)
        }
        slice(r, mine).filter { it.reply == 2 }.forEach { it.read = 2 }
        return out
    }

    companion object {
        const val CODE_LOGGED_OUT = 1001
        const val CODE_NO_TRIAL = 2001
        private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    }
}
