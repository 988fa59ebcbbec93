package cn.belnodex.chatai.repository

import cn.belnodex.chatai.network.IRequestExceptionHandler
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.network.response.GoodsResp
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.network.response.OrderResult
import cn.belnodex.chatai.network.response.UpdateInfo
import com.google.gson.JsonObject

/**
 * Two error styles coexist here. Some calls default to the shared
 * RequestExceptionHandlerImpl.getInstance(); others take a Throwable callback whose default does
 * nothing, so omitting it gives the caller no notice of failure.
 */
interface ICommonRepository {

    /********************************App更新***********************************/

    suspend fun getUpdateInfo(
        requestExceptionHandler: IRequestExceptionHandler = RequestExceptionHandlerImpl.getInstance()
    ): UpdateInfo?

    /**
     * Returns a raw String, leaving any parsing to the caller.
     */
    suspend fun home(
        exception: (Throwable) -> Unit = {}
    ): String?

    /********************************Goods***********************************/
    suspend fun goodsList(
        requestExceptionHandler: IRequestExceptionHandler = RequestExceptionHandlerImpl.getInstance()
    ): GoodsResp?

    /********************************点赞奖励试用次数***********************************/

    suspend fun addTrialCountWhenPraised(
        exception: (Throwable) -> Unit = {}
    ): JustSuccessResponse?

    /**
     * The result is an untyped JsonObject, so callers look up keys by name and must cope with
     * absent ones.
     */
    suspend fun clientConfig(
        requestExceptionHandler: IRequestExceptionHandler = RequestExceptionHandlerImpl.getInstance()
    ): JsonObject?


    /********************************促销***********************************/

    suspend fun saleGoodsList(
        exception: (Throwable) -> Unit = {}
    ): GoodsResp?

    /******************************* 订单支付**********************************/

    suspend fun checkPayStatus(
        orderSn: String,
        requestExceptionHandler: IRequestExceptionHandler = RequestExceptionHandlerImpl.getInstance()
    ): OrderResult?
}
