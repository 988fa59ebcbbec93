/*
 * Holds state for one prompt's detail screen and for paged prompt lists per category, and exposes
 * it through LiveData. promptsDetail needs setMPromptsItem first, and like and favorite act only
 * after promptsDetail has posted a prompt. Each category id keeps one request object and one
 * accumulated item list. Every list-related LiveData value is paired with its category id, so
 * observers of several categories can tell the values apart. Network errors go to the shared
 * exception handler.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.bean.PromptsItem
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.network.request.FavoritePromptsReq
import cn.belnodex.chatai.network.request.LikePromptsReq
import cn.belnodex.chatai.network.request.PromptsDetailReq
import cn.belnodex.chatai.network.request.PromptsListReq
import cn.belnodex.chatai.network.response.FavoritePromptsResp
import cn.belnodex.chatai.network.response.LikePromptsResp
import cn.belnodex.chatai.repository.ICoreRepository
import cn.belnodex.chatai.repository.impl.CoreRepositoryImpl

import com.drake.statelayout.Status

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class PromptsViewModel : BaseViewModel() {

    /**
     * The repository is built on the first read of value, so a view model that makes no request
     * never creates one.
     */
    private val coreRepositoryLazy = lazy<ICoreRepository> { CoreRepositoryImpl() }

    private var mPromptsItem: PromptsItem? = null

    fun setMPromptsItem(item: PromptsItem?) {
        mPromptsItem = item
    }
    private val promptsData = MutableLiveData<Prompts>()
    val mPrompts: LiveData<Prompts>
        get() = promptsData

    private val likeStatusData = MutableLiveData<LikePromptsResp>()
    val mPromptsLikeStatus: LiveData<LikePromptsResp>
        get() = likeStatusData

    private val favoriteStatusData = MutableLiveData<FavoritePromptsResp>()
    val mPromptsFavoriteStatus: LiveData<FavoritePromptsResp>
        get() = favoriteStatusData

    /**
     * Items accumulated per category across pages; a refresh clears the stored list in place
     * rather than replacing it.
     */
    val allPromptsItem: MutableMap<Int, MutableList<PromptsItem>> = LinkedHashMap()

    private val tempAllPromptsItemData = MutableLiveData<Pair<Int, List<PromptsItem>>>()
    val tempAllPromptsItem: LiveData<Pair<Int, List<PromptsItem>>>
        get() = tempAllPromptsItemData

    private val loadingData = MutableLiveData<Pair<Int, Boolean>>()

    var mPromptsLoading: LiveData<Pair<Int, Boolean>> = loadingData

    private val statusData = MutableLiveData<Pair<Int, Status>>()

    var mPromptsStatus: LiveData<Pair<Int, Status>> = statusData

    // List request per category, kept so paging state survives between calls
    private val promptsItemReqMap = LinkedHashMap<Int, PromptsListReq>()

    fun favoritePrompts(): Job = viewModelScope.launch {
        val data = promptsData.value ?: return@launch
        val resp = coreRepositoryLazy.value.favoritePrompts(FavoritePromptsReq(data.id)) {
            RequestExceptionHandlerImpl.getInstance().onException(it)
        } ?: return@launch
        // Updates the cached prompt in place without reposting mPrompts, so observers see the new
        // count through mPromptsFavoriteStatus.
        data.favoriteCount = resp.favoriteCount
        favoriteStatusData.postValue(resp)
    }

    fun likePrompts(): Job = viewModelScope.launch {
        val data = promptsData.value ?: return@launch
        val resp = coreRepositoryLazy.value.likePrompts(LikePromptsReq(data.id)) {
            RequestExceptionHandlerImpl.getInstance().onException(it)
        } ?: return@launch
        data.likes = resp.likeCount
        likeStatusData.postValue(resp)
    }

    fun promptsDetail(): Job = viewModelScope.launch {
        val id = mPromptsItem?.id ?: return@launch
        val data = coreRepositoryLazy.value.promptsDetail(PromptsDetailReq(id)) {
            _isLoading.postValue(false)
            RequestExceptionHandlerImpl.getInstance().onException(it)
        }
        // A null result sets the page to ERROR; otherwise CONTENT is posted before the prompt
        // itself.
        if (data == null) {
            _pageStatus.postValue(Status.ERROR)
        } else {
            _pageStatus.postValue(Status.CONTENT)
            promptsData.postValue(data)
        }
    }

    fun promptsList(isRefresh: Boolean, categoryId: Int): Job = viewModelScope.launch {
        var promptsListReq = promptsItemReqMap[categoryId]
        if (promptsListReq == null) {
            promptsListReq = PromptsListReq(categoryId)
            promptsItemReqMap[categoryId] = promptsListReq
        }
        // Refresh restarts at page 1, and each successful load adds one, so after a refresh and
        // one load-more the stored page is 3.
        if (isRefresh) promptsListReq.page = 1
        val data = coreRepositoryLazy.value.promptsList(promptsListReq) { err ->
            loadingData.postValue(categoryId to false)
            // On error, a category that already has items stays CONTENT, so a failed load-more
            // keeps the list visible.
            if (allPromptsItem[categoryId]?.isNotEmpty() == true) {
                statusData.postValue(categoryId to Status.CONTENT)
            } else {
                statusData.postValue(categoryId to Status.ERROR)
            }
            RequestExceptionHandlerImpl.getInstance().onException(err)
        }
        // Posted on both paths; after an error this repeats what the handler already posted.
        loadingData.postValue(categoryId to false)
        if (data == null) {
            // Cached items stay shown, as the error path posted.
            if (allPromptsItem[categoryId].isNullOrEmpty()) statusData.postValue(categoryId to Status.ERROR)
            return@launch
        }
        // The next load-more asks for the page after this one.
        promptsListReq.page += 1

        // The list is created and stored on the first successful load, so later pages append to
        // it.
        val list = allPromptsItem[categoryId] ?: mutableListOf<PromptsItem>().apply { allPromptsItem[categoryId] = this }
        if (isRefresh) list.clear()
        list.addAll(data.rows)
        // Observers receive the stored list itself, which later loads for this category keep
        // changing.
        tempAllPromptsItemData.postValue(categoryId to list)

        // EMPTY only when the category still has no items after this load, such as a refresh that
        // returns zero rows.
        if (list.isNotEmpty()) {
            statusData.postValue(categoryId to Status.CONTENT)
        } else {
            statusData.postValue(categoryId to Status.EMPTY)
        }
    }

    fun sendPromptsToChatFragment(): Boolean {
        // Returns false without posting anything when no prompt detail has been loaded yet.
        EventBus.getDefault().apply { post(promptsData.value ?: return false) }
        return true
    }
}
