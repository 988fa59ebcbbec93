package cn.belnodex.chatai.network.request

/**
 * 分页请求，page 从 1 开始
 */
open class BasePageReq(var page: Int = 1) : BaseReq
