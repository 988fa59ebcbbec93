/*
 * Receives WeChat SDK results. onCreate and onNewIntent pass the intent to an IWXAPI with this
 * activity as handler, and the SDK then calls onReq or onResp. onResp posts a sticky
 * WeChatPayEvent for a successful response of type 5 and shows a toast for errCode -2. The
 * activity finishes after every response.
 */
package cn.belnodex.chatai.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.event.WeChatPayEvent
import cn.belnodex.chatai.view.widget.ILoading
import cn.belnodex.chatai.view.widget.impl.CommonLoading
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new API instance is created each time, and handleIntent parses the launching intent
        // and dispatches to onReq or onResp here.
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this new intent instead of the original
        // launch intent.
        setIntent(intent)
        // Uses the application-wide wxApi; if it is null, the safe call skips handling and this
        // intent is not processed.
        App.mGlobalContext.wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}
    override fun onResp(resp: BaseResp?) {

        if (resp != null) {
            when (resp.errCode) {
                0 -> {
                    if (resp.type == 5) {
                        // Posted sticky so a subscriber that registers after this activity
                        // finishes still receives the event.
                        EventBus.getDefault().postSticky(WeChatPayEvent())
                    }
                }
                -2 -> {
                    //用户取消支付
                    val toast: ILoading = CommonLoading()
                    toast.showToastMsg("您已取消支付~", false, true)
                }
            }
        }
        // Reached for null responses and unmatched error codes as well, so the activity closes
        // after any result.
        finish()
    }
}
