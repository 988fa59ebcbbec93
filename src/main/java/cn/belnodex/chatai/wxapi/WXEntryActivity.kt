/*
 * Subclasses the social SDK's WXCallbackActivity with no additions, so WeChat callbacks reaching
 * this class are handled by inherited behavior.
 */
package cn.belnodex.chatai.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
}
