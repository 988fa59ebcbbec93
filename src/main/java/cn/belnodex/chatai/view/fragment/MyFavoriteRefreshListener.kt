package cn.belnodex.chatai.view.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Pull-to-refresh reloads the favourites from the first page; load-more asks for the next page.
 */
class MyFavoriteRefreshListener(
    private val fragment: ChatFragment
) : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.mFavoriteViewModel.loadMyFavorite(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.mFavoriteViewModel.loadMyFavorite(false)
    }
}
