/*
 * Supplies a chat history screen with two lists read from ConversationRepository for the user
 * stored in MMKV: assistants ranked by how many records they have, and day entries grouped under
 * year headers and loaded in pages. Each load runs on the IO dispatcher, rebuilds state kept in
 * the view model, and posts an immutable copy to LiveData along with an empty or content page
 * status. reload and the delete methods reset that state before loading again, so the paging
 * offset matches what is held.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.bean.ChatHistoryDayItem
import cn.belnodex.chatai.ext.userDetail
import com.drake.statelayout.Status
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConversationRecord
import unnamed.ConversationRepository

class HistoryViewModel : BaseViewModel() {
    private val mIConversationRepository: ConversationRepository by lazy { ConversationRepository() }

    /**
     * mutableMapOf keeps insertion order, so years stay in the order first met; each list starts
     * with that year's header item.
     */
    private val dayItemsByYear = mutableMapOf<Int, MutableList<ChatHistoryDayItem>>()
    val dayItemList = mutableListOf<ChatHistoryDayItem>()
    private val _dayItems = MutableLiveData<List<ChatHistoryDayItem>>()
    val dayItems: LiveData<List<ChatHistoryDayItem>> = _dayItems
    /**
     * Both values go to loadDayRecords; first is moved forward after each load, while second stays
     * 30.
     */
    private var pageRange = Pair<Int, Int>(0, 30)


    val assistantList = mutableListOf<ConversationRecord>()
    private val _assistants = MutableLiveData<List<ConversationRecord>>()
    val assistants: LiveData<List<ConversationRecord>> = _assistants

    /**
     * When no user detail is stored, nothing is set or loaded.
     */
    fun refreshAssistants() {
        MMKV.defaultMMKV().let {
            it.userDetail()?.let { user ->
                mIConversationRepository.setUserId(user.id)
                loadAssistantList()
            }
        }
    }

    /**
     * Example: records for assistants A, B, A, A, B, C group as A(3), B(2), C(1); the stable sort
     * keeps ties in first-seen order, and distinctBy keeps A's first record, then B's, then C's.
     */
    fun loadAssistantList() = viewModelScope.launch(Dispatchers.IO) {
        MMKV.defaultMMKV().let {
            it.userDetail()?.let { user ->
                // 按助手分组，记录多的排在前面，每个助手只保留一条
                val groupedList = mIConversationRepository.loadAssistantRecords(user.id)
                    .groupBy { history -> history.assistantId }
                    .entries
                    .sortedWith { entry1, entry2 ->
                        entry2.value.size.compareTo(entry1.value.size)
                    }
                    .flatMap { entry -> entry.value }
                    .distinctBy { history -> history.assistantId }

                assistantList.clear()
                assistantList.addAll(groupedList)

                // A copy is posted so that observers never see a later clear or addAll on the
                // shared list.
                _assistants.postValue(assistantList.toList())

                _pageStatus.postValue(if (assistantList.isEmpty()) Status.EMPTY else Status.CONTENT)
            }
        }
    }

    fun loadChatDateList() = viewModelScope.launch(Dispatchers.IO) {
        MMKV.defaultMMKV().let {
            it.userDetail()?.let { user ->
                mIConversationRepository.loadDayRecords(
                    pageRange.first, pageRange.second, user.id
                ).forEach { history ->
                    // 按年份分组收集日期，同一天已存在的条目 viewType 为 3，否则为 2
                    val dayItem = history.toDayItem()
                    // Example: two records of the same day in a year already held: the first is
                    // added as VIEW_TYPE_DAY_FIRST, the second matches it and becomes
                    // VIEW_TYPE_DAY.
                    dayItemsByYear[dayItem.year]?.let { yearItems ->
                        val isDuplicateDay = yearItems.any { item ->
                            item.year == dayItem.year && item.month == dayItem.month && item.day == dayItem.day
                        }
                        dayItem.viewType = if (isDuplicateDay) ChatHistoryDayItem.VIEW_TYPE_DAY else ChatHistoryDayItem.VIEW_TYPE_DAY_FIRST
                        yearItems.add(dayItem)
                    } ?: run {
                        // A year seen for the first time gets a header built from the year,
                        // followed by this day.
                        dayItem.viewType = ChatHistoryDayItem.VIEW_TYPE_DAY_FIRST
                        dayItemsByYear[dayItem.year] =
                            mutableListOf(ChatHistoryDayItem.buildYearItem(dayItem.year), dayItem)
                    }
                }
                dayItemsByYear.values.flatten().let {
                    val snapshot = ArrayList(it).toList()
                    _dayItems.postValue(snapshot)
                    _pageStatus.postValue(if (snapshot.isEmpty()) Status.EMPTY else Status.CONTENT)
                    // Example: one year holding 3 days and another holding 2 give first = 5, since
                    // headers are not counted, so the next call appends from offset 5.
                    pageRange = pageRange.copy(
                        first = it.filter { item -> item.viewType != ChatHistoryDayItem.VIEW_TYPE_YEAR }.size
                    )
                }
            }
        }
    }

    fun reload() {
        MMKV.defaultMMKV().let {
            it.userDetail()?.let { user ->
                mIConversationRepository.resetUser(user.id)
                // Resetting the offset and clearing the map makes the next load a fresh first page
                // instead of an append.
                pageRange = Pair(0, 30)
                dayItemsByYear.clear()
                loadChatDateList()
            }
        }
    }

    /**
     * Deletes the user's chat records, then loads the list afresh.
     */
    fun deleteAllChatDate() {
        MMKV.defaultMMKV().userDetail()?.let { user ->
            mIConversationRepository.deleteAll(user.id, false)
            // reload clears the held days, so entries from before the deletion are not posted
            // again.
            reload()
        }
    }

    /**
     * Deletes the user's assistant records, then loads that list afresh.
     */
    fun deleteAllAssistantData() {
        MMKV.defaultMMKV().userDetail()?.let { user ->
            mIConversationRepository.deleteAll(user.id, true)
            // loadAssistantList replaces assistantList entirely, so no separate reset is needed.
            loadAssistantList()
        }
    }
}
