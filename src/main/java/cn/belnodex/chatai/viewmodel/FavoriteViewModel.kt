package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.network.request.BasePageReq
import cn.belnodex.chatai.repository.impl.CoreRepositoryImpl
import com.drake.statelayout.Status
import kotlinx.coroutines.launch

class FavoriteViewModel : BaseViewModel() {

    private val mCoreRepository = CoreRepositoryImpl()
    val allPromptsItem: MutableList<Prompts> = arrayListOf()
    private val mutablePrompts = MutableLiveData<List<Prompts>>()
    val myAllFavoritePrompts: LiveData<List<Prompts>> = mutablePrompts
    val pageReq = BasePageReq()


    fun cancelFavorite(result: Int?) {
        // Removes every item with a matching id; list and status are republished only if something
        // was removed.
        val remove = allPromptsItem.removeIf { it.id == result }
        if (remove) {
            // Posts a copy, so observers never hold the list this class keeps mutating.
            mutablePrompts.postValue(ArrayList(allPromptsItem))
            get_pageStatus().postValue(if (allPromptsItem.isNotEmpty()) Status.CONTENT else Status.EMPTY)
        }
    }

    fun clearData() {
        allPromptsItem.clear()
        mutablePrompts.postValue(allPromptsItem)
    }


    fun loadMyFavorite(isRefresh: Boolean) = viewModelScope.launch {
        // A refresh restarts at page 1, but old items are cleared only after success, so a failed
        // refresh keeps them.
        if (isRefresh) pageReq.page = 1
        // On failure, items already shown keep CONTENT; only an empty list shows ERROR.
        mCoreRepository.favoriteList(pageReq, error = {
            get_isLoading().postValue(false)
            get_pageStatus().postValue(if (mutablePrompts.value?.isNotEmpty()==true) Status.CONTENT else Status.ERROR)
        })?.let {
            get_isLoading().postValue(false)
            // The page advances only on success, so a failed load retries the same page.
            pageReq.page += 1
            if (isRefresh) allPromptsItem.clear()
            allPromptsItem.addAll(it.rows)
            mutablePrompts.postValue(ArrayList(allPromptsItem))
            get_pageStatus().postValue(if (allPromptsItem.isNotEmpty()) Status.CONTENT else Status.EMPTY)

        } ?: return@launch

    }

}
