/*
 * Starts an Alipay payment for an order the server has created, then maps the returned
 * resultStatus to a follow-up step. Success triggers a server-side payment check. Cancel, network
 * failure, a missing status or any other code each end in a toast. The order response is stored on
 * the view model before paying.
 */
package app.coroutine

import android.app.Activity
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.network.response.MakeOrderResp
import cn.belnodex.chatai.viewmodel.VipViewModel
import com.alipay.sdk.app.PayTask

class PayCoroutine(
    private val activity: Activity,
    private val viewModel: VipViewModel,
    private val response: MakeOrderResp
) {
    suspend operator fun invoke() {
        // orderString 从服务端创建订单获得
        val alipay = PayTask(activity)
        viewModel.orderResp = response

        // payV2 blocks until the payment UI returns its result map, so the lines below run only
        // after the user finishes or leaves payment.
        val resultMap: Map<String, String> = alipay.payV2(response.url, true)
        val resultStatus = resultMap["resultStatus"]
        // A null or empty status stops here, so the when below always sees a non-empty code.
        if (resultStatus.isNullOrEmpty()) {
            //未返回数据，显示错误
            viewModel.showToastMsg(App.mGlobalContext.getString(R.string.pay_error))
            return
        }
        //根据resultStatus，判断订单状态
        when (resultStatus) {
            "9000" -> {
                //success
                viewModel.checkPayResult(response.orderSn)
            }
            "6001" -> {
                //cancel
                viewModel.showToastMsg(App.mGlobalContext.getString(R.string.cancel_pay))
            }
            "6002" -> {
                //network error
                viewModel.showToastMsg(
                    App.mGlobalContext.getString(R.string.network_error)
                )
            }
            else -> {
                //other status
                viewModel.showToastMsg("" + resultStatus)
            }
        }
    }
}
