package cn.belnodex.chatai.event

/**
 * 通知微信支付结果
 */
class WeChatPayEvent {
}
