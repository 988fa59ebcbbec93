/*
 * Holds third-party app identifiers and keys as compile-time string constants.
 */
package cn.belnodex.chatai.constant

/**
 * app客户端使用的第三方appKey
 */
object AppKey {

    //微信appId
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    //微信secret
    const val WECHAT_SECRET = "YOUR_WECHAT_SECRET"

    //友盟appKey
    const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"

    /**
     * QQ app identifier, paired with the key below.
     */
    const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"
}
