/*
 * Pages through the signed-in user's conversation records ten at a time, either across all
 * conversations or for one assistant, and keeps each set as one merged list exposed through
 * LiveData. Both loaders follow the same path: pick an anchor time, query forward or backward from
 * it, merge the page into the held list through a sorted set, then post a copy. If MMKV holds no
 * user detail, a call changes nothing.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.belnodex.chatai.bean.HistoryStartInfo
import cn.belnodex.chatai.ext.userDetail

import com.tencent.mmkv.MMKV

import java.util.ArrayList

import unnamed.ConversationRecord
import unnamed.ConversationRepository

class HistoryDetailViewModel : BaseViewModel() {
    val mIConversationRepository by lazy {
        ConversationRepository()
    }

    /**
     * Defaults to assistant id 0 and the view model's creation time. Both loaders anchor on
     * startTime whenever their list is empty.
     */
    var historyStartInfo = HistoryStartInfo(0, System.currentTimeMillis())
    var conversations: List<ConversationRecord> = ArrayList()
    val conversationsMutable = MutableLiveData<List<ConversationRecord>>()
    val conversationsLiveData: LiveData<List<ConversationRecord>> = conversationsMutable

    var assistantConversations: List<ConversationRecord> = ArrayList()
    val assistantConversationsMutable = MutableLiveData<List<ConversationRecord>>()
    val assistantConversationsLiveData: LiveData<List<ConversationRecord>> = assistantConversationsMutable

    fun loadConversations(isForward: Boolean) {
        MMKV.defaultMMKV().userDetail()?.let {
            // Once records are held, paging goes on from the list's edge: forward from the first
            // record's timestamp, backward from the last, so each query starts where the previous
            // page ended.
            val startTime = if (conversations.isEmpty()) {
                historyStartInfo.startTime
            } else if (isForward) {
                conversations.first().timestamp
            } else {
                conversations.last().timestamp
            }

            val newConversations = if (isForward) {
                mIConversationRepository.queryForward(startTime, 10, it.id)
            } else {
                mIConversationRepository.queryBackward(startTime, 10, it.id)
            }

            // The sorted set merges both pages and drops duplicates
            val tempSet = sortedSetOf<ConversationRecord>()
            // Held records go in before the new page, so a fetched record that compares equal to a
            // held one is dropped and the held instance stays. Both order and duplicate detection
            // come from ConversationRecord's own comparison.
            tempSet.addAll(conversations)
            tempSet.addAll(newConversations)

            conversations = tempSet.toList()
            // postValue may be called from a background thread, and observers receive a fresh copy
            // rather than the field itself.
            conversationsMutable.postValue(ArrayList(conversations).toList())
        }
    }

    fun loadAssistantConversations(isForward: Boolean) {
        MMKV.defaultMMKV().userDetail()?.let {
            // Same anchor rule as loadConversations, applied to the separate assistant list.
            val startTime = if (assistantConversations.isEmpty()) {
                historyStartInfo.startTime
            } else if (isForward) {
                assistantConversations.first().timestamp
            } else {
                assistantConversations.last().timestamp
            }

            val newConversations = if (isForward) {
                mIConversationRepository.queryAssistantForward(
                    startTime,
                    10,
                    historyStartInfo.assistantId,
                    it.id
                )
            } else {
                mIConversationRepository.queryAssistantBackward(
                    startTime,
                    10,
                    historyStartInfo.assistantId,
                    it.id
                )
            }

            // The sorted set merges both pages and drops duplicates
            val tempSet = sortedSetOf<ConversationRecord>()
            tempSet.addAll(assistantConversations)
            tempSet.addAll(newConversations)

            assistantConversations = tempSet.toList()
            assistantConversationsMutable.postValue(
                ArrayList(assistantConversations).toList()
            )
        }
    }

    companion object Factory {
    }
}
