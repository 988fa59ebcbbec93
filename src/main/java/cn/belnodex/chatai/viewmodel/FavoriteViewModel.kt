/*
 * Keeps a paged list of the user's favorite prompts. loadMyFavorite asks CoreRepositoryImpl for
 * the page in pageReq and appends the rows to allPromptsItem. It then posts a copy of that list
 * together with page and load-more statuses. cancelFavorite and clearData change the same list and
 * post it again.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.bean.PageStatus
import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.network.request.BasePageReq
import cn.belnodex.chatai.repository.impl.CoreRepositoryImpl
import com.drake.statelayout.Status
import kotlinx.coroutines.launch

class FavoriteViewModel : BaseViewModel() {

    private val mCoreRepository = CoreRepositoryImpl()
    /**
     * Backing list. Observers always get a new ArrayList copy of it, so later changes here do not
     * alter a list that was already posted.
     */
    val allPromptsItem: MutableList<Prompts> = arrayListOf()
    private val mutablePrompts = MutableLiveData<List<Prompts>>()
    val myAllFavoritePrompts: LiveData<List<Prompts>> = mutablePrompts
    val pageReq = BasePageReq()

    // 加载到空页时发出 NO_MORE
    private val loadMoreStatusSource = MutableLiveData<PageStatus>()
    val loadMoreStatus: LiveData<PageStatus> = loadMoreStatusSource


    fun cancelFavorite(id: Int?) {
        // Removes every item whose id equals the given id, so a null id removes items with a null
        // id. Once the last item is gone, the page status becomes EMPTY.
        val remove = allPromptsItem.removeIf { it.id == id }
        if (remove) {
            mutablePrompts.postValue(ArrayList(allPromptsItem))
            _pageStatus.postValue(if (allPromptsItem.isNotEmpty()) Status.CONTENT else Status.EMPTY)
        }
    }

    /**
     * cancelFavorite's test as a class: an item matches when it is a Prompts with this id.
     */
    class FavoriteIdPredicate(private val id: Int?) : (Any?) -> Boolean {
        /**
         * If the item is not a Prompts, the left side is null, so it matches only when id is null.
         */
        override fun invoke(item: Any?): Boolean = (item as? Prompts)?.id == id
    }

    fun clearData() {
        allPromptsItem.clear()
        // pageReq.page keeps its value here; a later loadMyFavorite(true) sets it back to 1.
        mutablePrompts.postValue(ArrayList(allPromptsItem))
        // The next dialog starts with more pages to load.
        loadMoreStatusSource.postValue(null)
    }


    fun loadMyFavorite(isRefresh: Boolean) = viewModelScope.launch {
        if (isRefresh) pageReq.page = 1
        // On failure, a list that already has items stays CONTENT, and an empty one shows ERROR. A
        // null result ends the coroutine with no change to the list.
        mCoreRepository.favoriteList(pageReq, exception = {
            _isLoading.postValue(false)
            _pageStatus.postValue(if (mutablePrompts.value?.isNotEmpty()==true) Status.CONTENT else Status.ERROR)
        })?.let {
            _isLoading.postValue(false)
            // The page advances after every success, even an empty one. For example, a refresh
            // requests page 1, leaves page at 2, and the next load requests page 2.
            pageReq.page += 1
            if (isRefresh) allPromptsItem.clear()
            allPromptsItem.addAll(it.rows)
            // NO_MORE stays posted until clearData resets it to null.
            if (it.rows.isEmpty()) loadMoreStatusSource.postValue(PageStatus.NO_MORE)
            mutablePrompts.postValue(ArrayList(allPromptsItem))
            _pageStatus.postValue(if (allPromptsItem.isNotEmpty()) Status.CONTENT else Status.EMPTY)

        } ?: return@launch

    }

}
