package cn.belnodex.chatai.bean

/**
 * 分页列表的加载状态：NO_MORE 表示没有更多数据
 */
enum class PageStatus {
    NO_MORE
}
