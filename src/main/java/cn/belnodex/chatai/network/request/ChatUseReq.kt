/*
 * A chat question whose tag goes into the inherited field.
 */
package cn.belnodex.chatai.network.request

/**
 * 聊天提问，type 1：直接输入，2：来自 Prompts
 */
class ChatUseReq(val content: String, tag: Long, val type: Int) : AbsFeatureUseReq() {
    init {
        this.tag = tag
    }
}
