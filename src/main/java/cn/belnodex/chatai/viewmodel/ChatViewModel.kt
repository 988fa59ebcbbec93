/*
 * Runs a chat screen's conversation: each question adds an ask item and a reply item to
 * allChatData, and observers get a fresh copy of that list. startAsk posts the request, fills the
 * reply in place on success and publishes the pair's indexes rather than a new list. Questions
 * come from ask, from sticky FeatureUseReq events or from retryAsk. The instance is registered
 * with EventBus in init and must reach release to be unregistered.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.coroutine.ChatSendErrorHandler

import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.ext.userDetail
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.network.request.AbsFeatureUseReq
import cn.belnodex.chatai.network.request.ChatUseReq
import cn.belnodex.chatai.network.request.FeatureUseReq
import cn.belnodex.chatai.network.response.AnswerResp
import cn.belnodex.chatai.network.response.ChatItem
import cn.belnodex.chatai.network.response.JustSuccessResponse

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.tencent.mmkv.MMKV

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

open class ChatViewModel : BaseViewModel() {

    /**
     * Master list, mutated in place; observers only ever receive copies of it, so later changes
     * never alter a list they already hold.
     */
    internal val allChatData = mutableListOf<ChatItem>()

    internal val chatDataSource = MutableLiveData<List<ChatItem>>()
    val chatData: LiveData<List<ChatItem>> = chatDataSource

    // 用于聊天列表的单独item变化，第一个是提问的index,第二个是回答的index
    internal val chatUpdateItemIndexSource = MutableLiveData<Pair<Int, Int>>()
    val chatUpdateItemIndex: LiveData<Pair<Int, Int>> = chatUpdateItemIndexSource

    // 是否显示会员页
    internal val showVipPageSource = MutableLiveData<Boolean>()
    val showVipPage: LiveData<Boolean> = showVipPageSource

    // 用于控制编辑提示list
    val mEditPrompts: LiveData<Boolean> = MutableLiveData<Boolean>()

    // 用于发提问消息
    private val promptsSource = MutableLiveData<Prompts>()
    val mPrompts: LiveData<Prompts> = promptsSource

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Returns without adding items when offline, so nothing is left pending.
     */
    open fun ask(content: String) = viewModelScope.launch {
        if (NetworkUtils.isConnected().not()) {
            showNetworkErrorToast()
            return@launch
        }
        val timeMillis = System.currentTimeMillis()
        val askItem = ChatItem(ChatItem.TYPE_ASK, timeMillis, content)
        // The reply item starts out holding the question text and is overwritten by the answer on
        // success.
        val answerItem = ChatItem(ChatItem.TYPE_REPLY, timeMillis, content)
        allChatData.add(askItem)
        allChatData.add(answerItem)
        // Posts a new list instance, which lets observers that compare lists see the two added
        // items.
        chatDataSource.value = allChatData.toMutableList()
        // The third argument is 1 when no prompt is pending and 2 when one was picked; the prompt
        // is read here and cleared just after.
        answerItem.featureUseReq = ChatUseReq(
            content, timeMillis, if (promptsSource.value == null) 1 else 2
        )
        promptsSource.postValue(null)
        startAsk(answerItem.featureUseReq!!, askItem, answerItem)
    }

    fun clearConversation() = viewModelScope.launch {
        val response = RxHttp
            .postJson("/chat/clearChat")
            .toAwait<JustSuccessResponse>()
            .tryAwait {
                // 请求出错时交给统一的异常处理
                RequestExceptionHandlerImpl.getInstance().onException(it)
            }
        // A null response means tryAwait already passed the error to the shared handler; only
        // status 0 empties the list.
        response ?: return@launch
        if (response.status == 0) {
            allChatData.clear()
            chatDataSource.postValue(ArrayList())
        }
    }

    /**
     * Sticky, so a FeatureUseReq posted before this view model registered in init is still
     * delivered; it is removed once taken, so a later view model does not ask it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFeatureUsed(featureUseReq: FeatureUseReq) = viewModelScope.launch {
        EventBus.getDefault().removeStickyEvent(featureUseReq)
        val timeMillis = System.currentTimeMillis()
        // The request, ask item and reply item all share this timestamp; retryAsk finds a pair
        // again by its tag.
        featureUseReq.tag = timeMillis
        val askItem = ChatItem(ChatItem.TYPE_ASK, timeMillis, featureUseReq.featureTitle)
        val answerItem = ChatItem(ChatItem.TYPE_REPLY, timeMillis, "")
        answerItem.featureUseReq = featureUseReq
        allChatData.add(askItem)
        allChatData.add(answerItem)
        chatDataSource.value = allChatData.toMutableList()
        startAsk(featureUseReq, askItem, answerItem)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun startAsk(req: AbsFeatureUseReq, askItem: ChatItem, answerItem: ChatItem) {
        // A FeatureUseReq goes to the ability endpoint; any other request, such as a ChatUseReq,
        // goes to the chat endpoint.
        val url = if (req is FeatureUseReq) {
            "/ability/chat"
        } else {
            "/chat/chat"
        }
        // Sends the request as a JSON body and parses a wrapped AnswerResp; on failure
        // ChatSendErrorHandler gets both items and the result is null.
        val answerContent = RxHttp
            .postJson(url)
            .addAll(GsonUtils.toJson(req))
            .toAwait(BaseRxHttp.wrapResponseParse<AnswerResp>(typeOf<AnswerResp>().javaType))
            .tryAwait(ChatSendErrorHandler(askItem, answerItem, this))
        // Runs only on success. The items are changed in place, so the index pair tells the list
        // which rows to redraw; indexOf gives -1 if the conversation was cleared meanwhile.
        answerContent?.run {
            askItem.status = ChatItem.STATUS_SUCCESS
            answerItem.status = ChatItem.STATUS_SUCCESS
            answerItem.content = reply
            chatUpdateItemIndexSource.postValue(
                allChatData.indexOf(askItem) to allChatData.indexOf(answerItem)
            )
            // 使用后更新试用次数
            val userDetail = MMKV.defaultMMKV().userDetail()
            // A null userDetail also fails this check. Example: a non-VIP user with trial 3 drops
            // to 2, which is saved and announced.
            if (userDetail?.isVip == false && userDetail.trial > 0) {
                userDetail.trial--
                userDetail.encode()
                UiMessageUtils.getInstance().send(MsgKey.KEY_USER_DETAIL_REFRESH)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePrompts(prompts: Prompts) {
        promptsSource.postValue(prompts)
    }

    override fun release() {
        super.release()
        // Without this EventBus would keep a reference to the cleared view model and keep
        // delivering to it.
        EventBus.getDefault().unregister(this)
    }

    open fun retryAsk(tag: Long) = viewModelScope.launch {
        if (NetworkUtils.isConnected().not()) {
            showNetworkErrorToast()
            return@launch
        }
        // Both items of the pair must be found, otherwise nothing happens.
        val items = allChatData.filter { it.tag == tag }
        val askItem = items.find { it.type == ChatItem.TYPE_ASK } ?: return@launch
        val answerItem = items.find { it.type == ChatItem.TYPE_REPLY } ?: return@launch
        askItem.status = ChatItem.STATUS_SENDING
        answerItem.status = ChatItem.STATUS_SENDING
        // Resets the status and error and redraws the rows before resending the reply item's
        // stored request, which ask and onFeatureUsed both set.
        answerItem.errorMsg = ""
        chatUpdateItemIndexSource.postValue(
            allChatData.indexOf(askItem) to allChatData.indexOf(answerItem)
        )
        startAsk(answerItem.featureUseReq!!, askItem, answerItem)
    }
}
