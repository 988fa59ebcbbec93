package cn.belnodex.chatai.network.request

/**
 * 请求参数的标记接口，通过 toMap() 转成表单或查询参数
 */
interface BaseReq
