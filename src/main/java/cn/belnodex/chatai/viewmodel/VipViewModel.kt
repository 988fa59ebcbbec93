/*
 * Sells memberships: it loads the goods list and the sale item, creates an order on the server and
 * starts payment, then checks the order's status with the server. Alipay orders go to PayCoroutine
 * on the IO dispatcher with the activity and this view model. WeChat orders are kept in orderResp
 * and sent to the WeChat API as a PayReq. When WeChat calls back, checkWxPayStatus must run after
 * makeOrderAndPay has stored the order; otherwise it does nothing. A status of 2 posts paySuccess
 * and refreshes the user through VipUserDetailCoroutine.
 */
package cn.belnodex.chatai.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutine.PayCoroutine
import app.coroutine.VipUserDetailCoroutine
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.ext.toMap
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.network.request.MakeOrderReq
import cn.belnodex.chatai.network.response.GoodsResp
import cn.belnodex.chatai.network.response.MakeOrderResp
import cn.belnodex.chatai.repository.ICommonRepository
import cn.belnodex.chatai.repository.IUserRepository
import cn.belnodex.chatai.repository.impl.CommonRepositoryImpl
import cn.belnodex.chatai.repository.impl.UserRepositoryImpl
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

class VipViewModel : BaseViewModel() {

    val mIUserRepository: IUserRepository = UserRepositoryImpl()

    private val commonRepository: ICommonRepository = CommonRepositoryImpl()

    private val goodsListSource = MutableLiveData<List<GoodsResp.Goods>>()
    val mGoodsList: LiveData<List<GoodsResp.Goods>> = goodsListSource

    private val paySuccessSource = MutableLiveData<Boolean>()
    val paySuccess: LiveData<Boolean> = paySuccessSource

    /**
     * 特价挽留用的商品：特价商品列表的第一个，未加载到时为 null
     */
    var saleGoods: GoodsResp.Goods? = null

    /**
     * 最近一次下单的结果，微信支付回来后用它查询订单
     */
    var orderResp: MakeOrderResp? = null

    fun goodsList() = viewModelScope.launch {
        // A null response returns early, so observers keep the list they already have.
        val resp = commonRepository.goodsList() ?: return@launch
        goodsListSource.postValue(resp.rows)
    }

    fun saleGoodList() = viewModelScope.launch {
        // An empty or missing list sets saleGoods to null, replacing any earlier sale item.
        saleGoods = commonRepository.saleGoodsList()?.rows?.firstOrNull()
    }

    /**
     * 下单并拉起支付，payType 1：微信，2：支付宝
     */
    fun makeOrderAndPay(goodsId: Int, payType: Int, activity: Activity) = viewModelScope.launch {
        showLoading()
        // On failure, tryAwait hands the error to RequestExceptionHandlerImpl and yields null.
        val resp = RxHttp.postForm("/order/createOrder")
            .addAll(MakeOrderReq(goodsId, payType).toMap())
            .toAwaitResponse<MakeOrderResp>()
            .tryAwait { RequestExceptionHandlerImpl.getInstance().onException(it) }
        // Loading is hidden before the null check, so it also closes when the request fails.
        hideLoading()
        resp ?: return@launch
        if (payType == 2) {
            // Only this Alipay branch skips orderResp, so checkWxPayStatus never queries an Alipay
            // order.
            withContext(Dispatchers.IO) { PayCoroutine(activity, this@VipViewModel, resp)() }
        } else {
            // Every payType other than 2 takes this WeChat path, and the order is stored before
            // the request is sent.
            orderResp = resp
            // 微信支付参数以 JSON 放在 url 中
            val params = JsonParser.parseString(resp.url).asJsonObject
            // Each of the seven fields is read from the JSON by its exact key name.
            val req = PayReq().apply {
                appId = params.get("appid").asString
                partnerId = params.get("partnerid").asString
                prepayId = params.get("prepayid").asString
                packageValue = params.get("package").asString
                nonceStr = params.get("noncestr").asString
                timeStamp = params.get("timestamp").asString
                sign = params.get("sign").asString
            }
            // 没有安装微信时无法拉起支付
            if (App.mGlobalContext.wxApi?.sendReq(req) != true) {
                showToastMsg(App.mGlobalContext.getString(R.string.pay_error), true)
            }
        }
    }

    /**
     * 微信支付回调成功后查询最近一次订单
     */
    fun checkWxPayStatus() {
        // If no WeChat order was made, orderResp is null and nothing is queried.
        orderResp?.let { checkPayResult(it.orderSn) }
    }

    /**
     * 以服务端订单状态为准：已支付（2）时通知支付成功并刷新用户信息，否则提示支付失败
     */
    fun checkPayResult(orderSn: String) = viewModelScope.launch {
        // A null status response ends the check silently, with no toast and no post.
        val result = commonRepository.checkPayStatus(orderSn) ?: return@launch
        // For example, status 1 shows the pay_error toast, and only 2 counts as paid.
        if (result.status == 2) {
            // Only true is ever posted, so a failed payment leaves paySuccess at its previous
            // value.
            paySuccessSource.postValue(true)
            VipUserDetailCoroutine(this@VipViewModel)()
        } else {
            showToastMsg(App.mGlobalContext.getString(R.string.pay_error), true)
        }
    }
}
