/*
 * Runs a chat with one selected assistant. A sticky bus event sets the assistant and posts its
 * greeting tip. ask wraps the user's text into a question item and an empty reply item, and
 * startAsk streams the reply over server-sent events into that reply item. allChatData is the
 * shared working list: whole-list changes are published to chatDataSource as copies, while
 * streamed updates post only the reply's index to itemChangedIndex. Both items are saved to
 * mIConversationRepository before streaming, and the reply is saved again when the stream finishes
 * or fails.
 */
package cn.belnodex.chatai.viewmodel

import android.text.TextUtils
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.ext.userDetail
import cn.belnodex.chatai.network.ApiConfig
import cn.belnodex.chatai.network.request.ReplyReportReq
import cn.belnodex.chatai.ext.toMap
import cn.belnodex.chatai.network.response.BaseResponse
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.PartOfReplyResp
import cn.belnodex.chatai.repository.ICoreRepository
import cn.belnodex.chatai.repository.impl.CoreRepositoryImpl
import cn.belnodex.chatai.utils.ReplyStatusSyncUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.NetworkUtils
import com.tencent.mmkv.MMKV
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import java.io.IOException

/**
 * Uses allChatData, chatDataSource, replying, errorCode, itemChangedIndex, mSSEOkHttpClient and
 * replyTypeToken, which are declared outside this class, and overrides ask, startAsk and
 * cancelReply.
 */
class AssistantViewModel : StreamingChatViewModel() {

    /**
     * 记录当前正在使用的助手
     */
    var feature: FeatureResp.Feature? = null

    /**
     * Holds the last stream opened by startAsk, so cancelReply reaches only that one; a new
     * startAsk overwrites it without cancelling the previous stream.
     */
    private var assistantEventSource: EventSource? = null

    /**
     * Created on first use, which in this class is clearConversationContext.
     */
    private val mCoreRepository: ICoreRepository by lazy { CoreRepositoryImpl() }

    // ChatViewModel's init has registered this instance on the bus already (a second register
    // throws); onCleared unregisters it so the bus does not keep this ViewModel alive.

    @Subscribe(sticky = true)
    fun onAssistantUsed(feature: FeatureResp.Feature) {
        // Kept so that ask and clearConversationContext can use the assistant; with sticky = true,
        // the bus also delivers the last posted Feature as soon as this instance is registered.
        this.feature = feature
        val now = System.currentTimeMillis()
        // A null or empty tip is replaced on the shared Feature object itself, so later reads of
        // feature.tip, including in ask, see the default text.
        if (TextUtils.isEmpty(feature.tip)) {
            feature.tip = App.mGlobalContext.getString(R.string.base_assistant_tips1)
        }
        // The greeting is a finished reply item stamped with the current time; the !! below cannot
        // fail because the tip was filled just above.
        val item = ChatItem(
            ChatItem.TYPE_REPLY,
            now,
            feature.tip!!,
            ChatItem.STATUS_SUCCESS,
            feature.id,
            false
        )

        // Whether the item is skipped depends on ChatItem's equality. When it is added, the fields
        // set below still show because the list holds this same instance.
        if (!allChatData.contains(item)) {
            allChatData.add(item)
        }
        item.assistantAvatar = feature.icon
        item.tips = true
        item.assistantId = feature.id
        item.assistantName = feature.title
        item.assistantTips = feature.tip ?: ""
        // A null example list leaves tipsExample as constructed; a non-null list replaces its
        // contents.
        val tipsExampleList = feature.tipsExampleList
        if (tipsExampleList != null) {
            item.tipsExample.clear()
            item.tipsExample.addAll(tipsExampleList)
        }

        chatDataSource.postValue(ArrayList(allChatData))
    }

    // 清除对话上下文，成功后清空本地消息并重新显示助手提示
    fun clearConversationContext(): Job = viewModelScope.launch {
        showLoading()
        val cleared = mCoreRepository.clearContext()
        hideLoading()
        // Local messages are cleared only when the repository reports success. The tip is
        // re-posted either way, so after a failure the old messages stay and the tip is offered
        // again, subject to the contains check.
        if (cleared) {
            allChatData.clear()
        }
        // If no assistant was ever set, nothing is posted, so a successful clear leaves
        // chatDataSource showing the old list.
        feature?.let {
            onAssistantUsed(it)
        }
    }

    override fun ask(content: String) = viewModelScope.launch {
        // With no connection, only a toast is shown and no items are created.
        if (!NetworkUtils.isConnected()) {
            showNetworkErrorToast()
            return@launch
        }
        // With no assistant set, ask does nothing.
        feature?.let {
            // The question and the reply share one timestamp; the reply starts blank so that
            // streamed fragments can be appended to it.
            val now = System.currentTimeMillis()
            val send = ChatItem(ChatItem.TYPE_ASK, now, content)
            val receive = ChatItem(ChatItem.TYPE_REPLY, now, "")
            send.assistantId = it.id
            receive.assistantAvatar = it.icon
            receive.assistantId = it.id
            receive.assistantName = it.title
            receive.assistantTips = it.tip ?: ""
            startAsk(send, receive)
        }
    }

    override fun cancelReply() {
        assistantEventSource?.cancel()
    }

    /**
     * Runs on the IO dispatcher, which is why LiveData updates here use postValue.
     */
    override fun startAsk(sendItem: ChatItem, receiveItem: ChatItem) = viewModelScope.launch(Dispatchers.IO) {
            // role_id and tag_id are sent as text produced by toString.
            val body: RequestBody = FormBody.Builder()
                .add("content", sendItem.content)
                .add("role_id", sendItem.assistantId.toString())
                .add("tag_id", sendItem.tag.toString())
                .build()
            val version = AppUtils.getAppVersionName()
            val loginInfo = MMKV.defaultMMKV().decodeParcelable(
                "LOGIN_INFO",
                LoginInfo::class.java,
                null
            )
            // Without stored login info, the Access-Token header is sent empty.
            val token = loginInfo?.token ?: ""
            // 包名
            val packageName = AppUtils.getAppPackageName()
            val request = Request.Builder()
                .url(ApiConfig.BASE_URL + "/role/streamChat")
                .header("Content-Type", "application/json")
                .header("Platform", "android")
                .header("Version", version)
                .header("Channel", MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"))
                .header("Access-Token", token)
                .header("Package", packageName)
                .header("Accept", "text/event-stream")
                .post(body)
                .build()

            // Both items enter the sending state before they are shown; onOpen later moves only
            // the question to success.
            sendItem.status = ChatItem.STATUS_SENDING
            receiveItem.status = ChatItem.STATUS_SENDING
            // The contains checks keep a resent pair from being listed twice when the same
            // instances are passed in again.
            if (!allChatData.contains(sendItem)) {
                allChatData.add(sendItem)
            }
            if (!allChatData.contains(receiveItem)) {
                allChatData.add(receiveItem)
            }
            chatDataSource.postValue(ArrayList(allChatData))
            // The reply's position is taken once, after adding, and every later update posts this
            // same index.
            val receiveIndex = allChatData.indexOf(receiveItem)
            mIConversationRepository.save(sendItem)
            mIConversationRepository.save(receiveItem)
            // The stream runs on mSSEOkHttpClient, and the listener callbacks run on that client's
            // threads, not the main thread.
            assistantEventSource = EventSources.createFactory(mSSEOkHttpClient)
                .newEventSource(request, object : EventSourceListener() {
                    override fun onOpen(eventSource: EventSource, response: Response) {
                        sendItem.status = ChatItem.STATUS_SUCCESS
                    }

                    override fun onFailure(
                        eventSource: EventSource,
                        t: Throwable?, response: Response?
                    ) {
                        // An error body is read whole. If it starts with the six characters of
                        // "data: ", the rest is parsed for code and msg; for example, data:
                        // {"code":5,"msg":"x"} sets the reply text to x, saves it and posts 5. A
                        // parse error is swallowed and leaves the content unchanged.
                        if (response != null) {
                            val body = response.body
                            if (body != null) {
                                val string = body.string()
                                string?.let {
                                    if (it.startsWith("data: ")) {
                                        val json = it.substring(6)
                                        try {
                                            val jsonObject = JSONObject(json)
                                            val code = jsonObject.getInt("code")
                                            val msg = jsonObject.getString("msg")
                                            receiveItem.content = msg
                                            showToastMsg(msg, true, true)
                                            mIConversationRepository.save(receiveItem)
                                            errorCode.postValue(code)
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                        // replying is posted true here and in onClosed, and false when the stream
                        // starts, while ReplyStatusSyncUtil always gets the opposite flag.
                        replying.postValue(true)
                        ReplyStatusSyncUtil.getInstance().setReplying(false)
                        // The reply is marked failed before its cause is checked. Only an
                        // IOException whose message is exactly "Socket closed" turns it back to
                        // success, and every IOException is passed to markIntercepted.
                        receiveItem.status = ChatItem.STATUS_SEND_FAILED
                        itemChangedIndex.postValue(receiveIndex)
                        t?.let {
                            if (it is IOException) {
                                if ("Socket closed" == t.message) {
                                    receiveItem.status = ChatItem.STATUS_SUCCESS
                                }
                                markIntercepted(eventSource)
                            }
                        }
                    }

                    override fun onEvent(
                        eventSource: EventSource,
                        id: String?,
                        type: String?,
                        data: String
                    ) {
                        // Empty data frames are ignored.
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val response: BaseResponse<PartOfReplyResp> = GsonUtils.fromJson(
                            data, replyTypeToken
                        )
                        val partOfReplyResp = response.data
                        // A non-success code ends the reply: its status becomes success rather
                        // than failed, and the code is posted to errorCode.
                        if (response.code != BaseResponse.STATUS_CODE_SUCCESS) {
                            receiveItem.status = ChatItem.STATUS_SUCCESS
                            errorCode.postValue(response.code)
                            when (response.code) {
                                2001 -> {//无会员权限
                                    val tips = response.msg ?: "开通会员后再来和AI对话吧！☺"
                                    showToastMsg(tips, true, true)
                                    receiveItem.content = tips
                                }

                                // For these codes, the reply text becomes replaceReply, or a fixed
                                // fallback text when replaceReply is null.
                                201, 202, 400 -> {
                                    var replaceReply = partOfReplyResp?.replaceReply
                                    if (replaceReply == null) {
                                        replaceReply = "AI 有点累，请稍后再试！\uD83D\uDE25"
                                    }
                                    receiveItem.content = replaceReply
                                }

                                else -> {}
                            }
                            mIConversationRepository.save(receiveItem)
                            // For any error code, a non-null replaceReply finally overrides the
                            // text chosen above; for example, code 2001 with replaceReply set
                            // shows replaceReply instead of the tip.
                            val replaceReply = response.data?.replaceReply
                            receiveItem.content = replaceReply ?: receiveItem.content
                        } else {
                            // isDone == 2 marks the last frame: a non-empty replaceReply replaces
                            // the accumulated text before saving. Any other frame appends reply;
                            // for example, "Hel" plus "lo" gives "Hello". A success frame with
                            // null data throws at the !!.
                            if (partOfReplyResp!!.isDone == 2) {
                                receiveItem.status = ChatItem.STATUS_SUCCESS
                                if (!TextUtils.isEmpty(partOfReplyResp.replaceReply)) {
                                    receiveItem.content = partOfReplyResp.replaceReply!!
                                }
                                mIConversationRepository.save(receiveItem)
                            } else {
                                receiveItem.content = receiveItem.content + partOfReplyResp.reply
                            }
                        }

                        itemChangedIndex.postValue(receiveIndex)
                        // && binds tighter than ||, so the trial count drops for a final success
                        // frame and also for any code 202 frame; a code 0 frame with isDone 1 does
                        // not count.
                        if (partOfReplyResp?.isDone == 2 && response.code == 0 || response.code == 202) {// 回复完成就更新本地的可使用量
                            val mmkv = MMKV.defaultMMKV()
                            val detail = mmkv.userDetail()
                            if (detail != null) {
                                // Only non-VIP users lose a trial, after which encode is called on
                                // the updated detail.
                                if (!detail.isVip) {// 是vip不管
                                    detail.trial--
                                    detail.encode()
                                }
                            }
                        }
                    }

                    // A normal end of the stream resets the reply flags; the reply's status was
                    // already set by the final frame.
                    override fun onClosed(eventSource: EventSource) {
                        replying.postValue(true)
                        ReplyStatusSyncUtil.getInstance().setReplying(false)
                    }
                })
            // These flags are set only after newEventSource has returned.
            replying.postValue(false)
            ReplyStatusSyncUtil.getInstance().setReplying(true)
    }

    /**
     * Folds a row: ChatListSetup's ivCollapseChat hands in the row's tag, kept here; no row binder
     * reads it.
     */
    var collapsedTag = 0L
        private set

    fun collapseInputFor(tag: Long) {
        collapsedTag = tag
    }

    /**
     * Reports a reply: reason is the menu position (0-5), or 6/7 with the reason the user typed.
     * /chat/report is this class's own.
     */
    fun reportMessage(reason: Int, content: String, otherReason: String = "") = viewModelScope.launch {
        // The request fields come from ReplyReportReq's toMap. tryAwait yields null on failure,
        // which shows the network toast; otherwise the server's msg is shown.
        val response = RxHttp.postForm("/chat/report")
            .addAll(ReplyReportReq(reason, content, otherReason).toMap())
            .toAwait<JustSuccessResponse>()
            .tryAwait()
        if (response == null) showNetworkErrorToast() else showToastMsg(response.msg)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
