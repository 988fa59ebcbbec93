/*
 * Request body carrying only a file type string, sent under the key type.
 */
package cn.belnodex.chatai.network.request

data class OSSReq(
    val type:String, //文件类型
) : BaseReq
