/*
 * Streams an AI reply over server-sent events and keeps the shared chat list in step with it. ask
 * builds a question and reply item that share a timestamp tag, and retryAsk finds such a pair by
 * tag; both then go through startAsk. startAsk posts a form request, saves both items and opens an
 * event source on a client with three-minute timeouts. The listener grows or replaces the reply
 * text chunk by chunk, saves it through the repository and posts the reply's index so the view can
 * redraw one row. On failure it parses an error body when present, and on I/O errors it replaces
 * the reply with an interruption text, finding the reply through the request's tag_id field.
 */
package cn.belnodex.chatai.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.ext.userDetail
import cn.belnodex.chatai.network.ApiConfig
import cn.belnodex.chatai.network.response.BaseResponse
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.PartOfReplyResp
import cn.belnodex.chatai.utils.ReplyStatusSyncUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.lang.reflect.Type
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject
import unnamed.ConversationRepository

open class StreamingChatViewModel : ChatViewModel() {

    /**
     * Only the most recent stream is held. Each startAsk overwrites it, so cancelReply reaches
     * only the latest one.
     */
    private var eventSource: EventSource? = null

    /**
     * Gets false together with ReplyStatusSyncUtil.setReplying(true) when a stream starts, and
     * true together with setReplying(false) when a stream closes or fails.
     */
    val replying = MutableLiveData<Boolean>()

    /**
     * Read-only views over the mutable holders, so observers cannot post values themselves.
     */
    val replyingLiveData: LiveData<Boolean>
        get() {
            return replying
        }

    /**
     * 索引
     */
    val itemChangedIndex = UnPeekLiveData<Int>()

    val itemChangedIndexLiveData: LiveData<Int>
        get() {
            return itemChangedIndex
        }

    /**
     * Receives the server's non-success code, either from a chunk or from a parsed failure body.
     */
    val errorCode = UnPeekLiveData<Int>()

    val errorCodeLiveData: LiveData<Int>
        get() = errorCode

    val mIConversationRepository: ConversationRepository by lazy {
        ConversationRepository()
    }

    /**
     * Built once and reused for every chunk, because Gson can only parse the generic
     * BaseResponse<PartOfReplyResp?> through a TypeToken's full Type.
     */
    val replyTypeToken: Type by lazy {
        object : TypeToken<BaseResponse<PartOfReplyResp?>>() {}.type
    }

    open fun cancelReply() {
        this.eventSource?.cancel()
    }

    /**
     * Nothing happens unless both the ask and the reply item for the tag exist. The reply's text
     * and error are cleared before startAsk reuses the same objects, which keep their list
     * positions because startAsk only adds items that are missing.
     */
    override fun retryAsk(tag: Long) = viewModelScope.launch {
        if (!NetworkUtils.isConnected()) {
            showNetworkErrorToast()
            return@launch
        }
        val items = allChatData.filter { it.tag == tag }
        val sendItem = items.firstOrNull {
            it.type == ChatItem.TYPE_ASK
        }
        if (sendItem == null) {
            return@launch
        }

        val receiveItem = items.firstOrNull {
            it.type == ChatItem.TYPE_REPLY
        }

        if (receiveItem == null) {
            return@launch
        }
        receiveItem.errorMsg = ""
        receiveItem.content = ""
        chatUpdateItemIndexSource.postValue(Pair(allChatData.indexOf(sendItem), allChatData.indexOf(receiveItem)))
        startAsk(sendItem, receiveItem)
    }

    /**
     * Runs on the IO dispatcher because it reads MMKV and saves through the repository before
     * opening the stream.
     */
    open fun startAsk(
        sendItem: ChatItem,
        receiveItem: ChatItem,
    ) = viewModelScope.launch(Dispatchers.IO) {

        val formBody = FormBody.Builder().apply {
            add(
                "content", sendItem.content
            )
            // is_reset is always 1. markIntercepted later reads tag_id back from this body to find
            // the reply, so the field name must match there.
            add("is_reset", "1")
            add("tag_id", sendItem.tag.toString())
        }.build()

        // When no login is saved, the Access-Token header is sent empty rather than left out.
        val token =
            MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java, null)?.token
                ?: ""
        val request = Request.Builder().url(ApiConfig.BASE_URL + "/chat/streamChat")
            .addHeader("Content-Type", "application/json")
            .addHeader("Platform", "android")
            .addHeader("Version", AppUtils.getAppVersionName())
            .addHeader("Channel", MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"))
            .addHeader("Access-Token", token)
            .addHeader("Package", AppUtils.getAppPackageName())
            .addHeader("Accept", "text/event-stream") //头部 固定值
            .post(formBody) //以表单的形式提交
            .build()
        // Both items are marked as sending before a copy of the list is posted, so the observer
        // never holds the live list.
        sendItem.status = ChatItem.STATUS_SENDING
        receiveItem.status = ChatItem.STATUS_SENDING
        if (!allChatData.contains(sendItem)) {
            allChatData.add(sendItem)
        }
        if (!allChatData.contains(receiveItem)) {
            allChatData.add(receiveItem)
        }
        chatDataSource.postValue(ArrayList(allChatData))
        // Captured once and posted for every chunk, so the reply must keep this position while it
        // streams. addMessage only appends, so it leaves this index unchanged.
        val receiveIndex = allChatData.indexOf(receiveItem)
        mIConversationRepository.save(sendItem)
        mIConversationRepository.save(receiveItem)

        // Each call builds a new factory on the shared, lazily created client.
        val eventSourceFactory = EventSources.createFactory(mSSEOkHttpClient)
        eventSource = eventSourceFactory.newEventSource(request, object : EventSourceListener() {

            override fun onClosed(eventSource: EventSource) {
                replying.postValue(true)
                ReplyStatusSyncUtil.getInstance().setReplying(false)
            }

            // Callbacks run on OkHttp threads, which is why every LiveData update here uses
            // postValue. Chunks with empty data are dropped.
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (TextUtils.isEmpty(data)) {
                    return
                }
                val resp = GsonUtils.fromJson<BaseResponse<PartOfReplyResp?>>(data, replyTypeToken)
                val partOfReplyResp = resp.data
                // A non-success code ends the reply. Codes 201, 202 and 400 show the server's
                // replaceReply or a fixed fallback. Code 2001 also appends a separate reply bubble
                // with the message. Any other code leaves the content unchanged before the save.
                if (resp.code != BaseResponse.STATUS_CODE_SUCCESS) {
                    receiveItem.status = ChatItem.STATUS_SUCCESS
                    errorCode.postValue(resp.code)
                    when (resp.code) {
                        201, 202, 400 -> {
                            val replaceReply =
                                partOfReplyResp?.replaceReply ?: "AI 有点累，请稍后再试！\uD83D\uDE25"
                            receiveItem.content = replaceReply
                        }
                        2001 -> {
                            val errMsg = resp.msg ?: "开通会员后再来和AI对话吧！☺"
                            addMessage(errMsg, receiveMessage = true, done = true)
                            receiveItem.content = errMsg
                        }
                    }
                    mIConversationRepository.save(receiveItem)
                    // After the save, the in-memory text becomes the chunk's replaceReply, or
                    // empty when there is none.
                    receiveItem.content = partOfReplyResp?.replaceReply ?: ""
                } else {
                    // A code of 0 is expected to carry data. A null payload throws here.
                    // isDone() == 2 marks the final chunk, whose replaceReply replaces the whole
                    // text. Any other value appends the chunk's reply to what has arrived so far.
                    if (partOfReplyResp!!.isDone == 2) {
                        receiveItem.status = ChatItem.STATUS_SUCCESS
                        if (!TextUtils.isEmpty(partOfReplyResp.replaceReply)) {
                            receiveItem.content = partOfReplyResp.replaceReply!!
                        }
                        mIConversationRepository.save(receiveItem)
                    } else {
                        // Example: content "Hel" followed by a chunk with reply "lo" gives
                        // "Hello".
                        receiveItem.content = receiveItem.content + partOfReplyResp.reply
                    }
                }
                itemChangedIndex.postValue(receiveIndex)
                // For a non-VIP user, a final success chunk or code 202 uses one trial, for
                // example 3 becomes 2, and the user detail is written back to MMKV.
                if ((partOfReplyResp?.isDone == 2 && resp.code == 0) || resp.code == 202) {
                    val kv = MMKV.defaultMMKV()
                    val userDetail = kv.userDetail()
                    if (userDetail != null && !userDetail.isVip) {
                        val trial = userDetail.trial
                        userDetail.trial = trial - 1
                        userDetail.encode()
                    }
                }
            }

            // A body that starts with "data: " is read as a single SSE line. The six-character
            // prefix is cut off and the rest is parsed as JSON with code and msg. A body that is
            // not JSON, or lacks either field, is skipped.
            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                response?.also {
                    val body = it.body
                    if (body != null) {
                        val errorInfo = body.string()
                        if (errorInfo.startsWith("data: ")) {
                            try {
                                //匹配datajson
                                val json = errorInfo.substring(6)
                                val result = JSONObject(json)
                                val code = result.getInt("code")
                                val msg = result.getString("msg")
                                receiveItem.content = msg
                                addMessage(msg, receiveMessage = true, done = true)
                                mIConversationRepository.save(receiveItem)
                                errorCode.postValue(code)
                            } catch (err: Exception) {
                                // 解析失败时忽略
                            }
                        }
                    }
                }
                // Runs on every failure, whether or not a body was parsed: the reply becomes
                // send-failed and its row is refreshed.
                replying.postValue(true)
                ReplyStatusSyncUtil.getInstance().setReplying(false)
                receiveItem.status = ChatItem.STATUS_SEND_FAILED
                itemChangedIndex.postValue(receiveIndex)
                //断网
                if (t is IOException) {
                    // Only the exact message "Socket closed" turns the status back to success.
                    // Every IOException still has markIntercepted overwrite the reply text and
                    // post its row again.
                    if ("Socket closed" == t.message) {
                        receiveItem.status = ChatItem.STATUS_SUCCESS
                    }
                    markIntercepted(eventSource)
                }
            }

            // Only the question is marked done when the stream opens. The reply stays in the
            // sending state until a chunk or a failure changes it.
            override fun onOpen(eventSource: EventSource, response: Response) {
                sendItem.status = ChatItem.STATUS_SUCCESS
            }
        })
        // Posted as soon as the event source is created, before any chunk arrives.
        replying.postValue(false)
        ReplyStatusSyncUtil.getInstance().setReplying(true)
    }

    override fun ask(content: String) = viewModelScope.launch {
        if (!NetworkUtils.isConnected()) {
            showNetworkErrorToast()
            return@launch
        }
        // The millisecond timestamp is the tag that links the question and its reply. retryAsk and
        // markIntercepted find the pair by it.
        val tag = System.currentTimeMillis()
        //创建关联的聊天项
        val sendItem = ChatItem(ChatItem.TYPE_ASK, tag, content)
        val receiveItem = ChatItem(ChatItem.TYPE_REPLY, tag, "")
        startAsk(sendItem, receiveItem)
    }

    /**
     * Gets the tag from the request's form body rather than from a captured item, then rewrites
     * only the first reply with that tag. The text comes from the MMKV key INTERCEPT_CONTENT,
     * falling back to the ai_interrupted string. A tag_id that is not numeric throws
     * NumberFormatException.
     */
    fun markIntercepted(eventSource: EventSource) {
        val body = eventSource.request().body
        if (body != null) {
            if (body is FormBody) {
                for (i in 0 until body.size) {
                    if (body.name(i) == "tag_id") {
                        val tag = body.value(i).toLong()
                        // 将关联的回复项内容改为中断提示
                        for ((index, item) in allChatData.withIndex()) {
                            if (item.type == ChatItem.TYPE_REPLY && item.tag == tag) {
                                item.content = MMKV.defaultMMKV().decodeString(
                                    "INTERCEPT_CONTENT",
                                    App.mGlobalContext.getString(R.string.ai_interrupted)
                                )!!
                                mIConversationRepository.save(item)
                                itemChangedIndex.postValue(index)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a message of its own to the list: a received one (type 1) or a sent one (type 2),
     * finished (status 1) when [done], else still sending.
     */
    fun addMessage(content: String, receiveMessage: Boolean, done: Boolean) {
        // The item gets its own timestamp as its tag, not the tag of any question.
        val item = ChatItem(if (receiveMessage) ChatItem.TYPE_REPLY else ChatItem.TYPE_ASK, System.currentTimeMillis(), content, if (done) ChatItem.STATUS_SUCCESS else ChatItem.STATUS_SENDING)
        allChatData.add(item)
        chatDataSource.postValue(ArrayList(allChatData))
    }

    //默认3分钟
    val mSSEOkHttpClient by lazy {
        // One client serves the whole view model. The same 180-second limit applies to connecting,
        // reading and writing, so a stream that sends nothing for three minutes fails through
        // onFailure. Proxy.NO_PROXY bypasses any system proxy.
        OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .build()
    }
}
