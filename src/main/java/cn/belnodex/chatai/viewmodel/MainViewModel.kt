/*
 * Holds main-screen state. home() fetches the home JSON and posts the discover question and the
 * unread reply count. A UiMessageUtils listener, added in init and removed in onCleared, zeroes
 * the count when the feedback list is read.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.repository.ICommonRepository
import cn.belnodex.chatai.repository.impl.CommonRepositoryImpl
import com.blankj.utilcode.util.UiMessageUtils
import com.google.gson.JsonParser
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel(), UiMessageUtils.UiMessageCallback {

    /**
     * A private repository instance for each view model.
     */
    private val commonRepository: ICommonRepository = CommonRepositoryImpl()

    // 首页推荐的问题，放入聊天输入框
    private val discoverQuestionSource = MutableLiveData<String>()
    val discoverQuestion: LiveData<String> = discoverQuestionSource

    // 未读的反馈回复数
    private val unreadFeedbackReplyCountSource = MutableLiveData<Int>()
    val unreadFeedbackReplyCount: LiveData<Int> = unreadFeedbackReplyCountSource

    init {
        // 反馈列表打开后（消息 4）回复即为已读
        UiMessageUtils.getInstance().addListener(MsgKey.FEEDBACK_READ, this)
    }

    /**
     * 首页数据：{code, msg, data: {discover_question, unread_reply_count}}，失败时不更新
     */
    fun home() = viewModelScope.launch {
        // A null body ends the call without posting anything.
        val body = commonRepository.home() ?: return@launch
        val json = JsonParser.parseString(body).asJsonObject
        // A missing code gives null, which is not 0, so {"msg":"x"} and {"code":1} both return
        // here.
        if (json.get("code")?.asInt != 0) return@launch
        val data = json.getAsJsonObject("data") ?: return@launch
        // An empty question is not posted, so the previous one stays.
        data.get("discover_question")?.asString?.takeIf { it.isNotEmpty() }?.let { discoverQuestionSource.postValue(it) }
        // Posted even when it is 0.
        data.get("unread_reply_count")?.asInt?.let { unreadFeedbackReplyCountSource.postValue(it) }
    }

    override fun handleMessage(localMessage: UiMessageUtils.UiMessage) {
        // Any message that reaches here zeroes the count; FEEDBACK_READ is the only key
        // registered.
        unreadFeedbackReplyCountSource.postValue(0)
    }

    override fun onCleared() {
        super.onCleared()
        // The UiMessageUtils instance keeps the listener until it is removed, so removal is tied
        // to the end of the view model.
        UiMessageUtils.getInstance().removeListener(MsgKey.FEEDBACK_READ, this)
    }
}
