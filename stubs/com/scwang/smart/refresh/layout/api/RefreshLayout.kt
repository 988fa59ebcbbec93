// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smart.refresh.layout.api): the type
// that the refresh and load-more callbacks receive; SmartRefreshLayout implements it.
package com.scwang.smart.refresh.layout.api

interface RefreshLayout
