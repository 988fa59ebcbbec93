// Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener
// (com.scwang.smart.refresh.layout.listener): called when a refresh or a load-more starts.
package com.scwang.smart.refresh.layout.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout

interface OnRefreshLoadMoreListener : OnRefreshListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}
