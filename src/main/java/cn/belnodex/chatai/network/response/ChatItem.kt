package cn.belnodex.chatai.network.response

import cn.belnodex.chatai.network.request.AbsFeatureUseReq

data class ChatItem(
    val type: Int, //1:回复消息 2:提问消息
    val tag: Long, //消息id
    var content: String, //消息内容
    var status: Int = 0, //发送状态: 1:发送成功 0:发送中(回复) -1:发送失败
    val featureId: Int = 0,
    var isShowAnim: Boolean = false,

) {

    companion object {
        const val TYPE_REPLY = 1
        const val TYPE_ASK = 2

        /**
         * Values of status. The default 0 means sending.
         */
        const val STATUS_SUCCESS = 1
        const val STATUS_SENDING = 0
        const val STATUS_SEND_FAILED = -1

    }

    /**
     * These are declared in the body, so equals, hashCode and copy ignore them.
     */
    var featureUseReq: AbsFeatureUseReq? = null
    var errorMsg: String = ""

    // The assistant a row belongs to; a tips row shows the assistant's tip and example questions.
    var assistantId: Int = 0
    var assistantAvatar: String = ""
    var assistantName: String = ""
    var assistantTips: String = ""
    var tips: Boolean = false
    val isTips: Boolean get() = tips
    val tipsExample = mutableListOf<String>()
}
