/*
 * Wraps the app's form-POST endpoints (config, order status, update info, goods lists, trial
 * credit and home content) behind ICommonRepository using RxHttp coroutine calls. Each method
 * builds a request, awaits the parsed body and, through tryAwait, passes any failure to a
 * caller-supplied handler instead of throwing. Two patterns coexist: IRequestExceptionHandler
 * callers hear only Exception subclasses, while lambda callers receive every Throwable. The goods
 * endpoints add a ten-minute cache.
 */
package cn.belnodex.chatai.repository.impl

import cn.belnodex.chatai.ext.toMap
import cn.belnodex.chatai.network.IRequestExceptionHandler
import cn.belnodex.chatai.network.request.OrderCheckReq
import cn.belnodex.chatai.network.response.GoodsResp
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.network.response.OrderResult
import cn.belnodex.chatai.network.response.UpdateInfo
import cn.belnodex.chatai.repository.ICommonRepository

import com.google.gson.JsonObject

import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.RxHttp

class CommonRepositoryImpl : ICommonRepository {
    override suspend fun clientConfig(requestExceptionHandler: IRequestExceptionHandler) =
        RxHttp.postForm("/config/systemConfig")
            .toAwait<JsonObject>()
            .tryAwait {
                // Throwables that are not Exceptions, such as Errors, are swallowed here without
                // reaching the handler.
                if (it is Exception) {
                    requestExceptionHandler.onException(it)
                }
            }

    /**
     * The order serial number reaches the server as form fields produced by converting
     * OrderCheckReq with toMap.
     */
    override suspend fun checkPayStatus(
        orderSn: String,
        requestExceptionHandler: IRequestExceptionHandler
    ) =
        RxHttp.postForm("/order/orderDetail")
            .addAll(OrderCheckReq(orderSn).toMap())
            .toAwaitResponse<OrderResult>()
            .tryAwait {
                if (it is Exception) {
                    requestExceptionHandler.onException(it)
                }
            }

    override suspend fun getUpdateInfo(requestExceptionHandler: IRequestExceptionHandler) =
        RxHttp.postForm("/update/softUpdate")
            .toAwaitResponse<UpdateInfo>()
            .tryAwait {
                if (it is Exception) {
                    requestExceptionHandler.onException(it)
                }
            }


    /**
     * 10 * 60 * 1000 = 600000 ms, so a cached goods list is reused for ten minutes before the
     * network is hit again.
     */
    override suspend fun goodsList(requestExceptionHandler: IRequestExceptionHandler) =
        RxHttp.postForm("/good/good")
            .setCacheValidTime(10 * 60 * 1000) //设置缓存有效期
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .toAwaitResponse<GoodsResp>()
            .tryAwait {
                if (it is Exception) {
                    requestExceptionHandler.onException(it)
                }
            }

    /**
     * Same endpoint as goodsList, narrowed by the extra price_type field set to 2.
     */
    override suspend fun saleGoodsList(exception: (Throwable) -> Unit) =
        RxHttp.postForm("/good/good")
            .add("price_type", 2)
            .setCacheValidTime(10 * 60 * 1000) //设置缓存有效期
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .toAwaitResponse<GoodsResp>()
            .tryAwait {
                // Unlike the handler-based methods, every Throwable is forwarded to the lambda.
                exception.invoke(it)
            }

    override suspend fun addTrialCountWhenPraised(exception: (Throwable) -> Unit) =
        RxHttp.postForm("/user/addTrial")
            .toAwait<JustSuccessResponse>()
            .tryAwait {
                exception.invoke(it)
            }

    /**
     * The body is returned as a raw String, so callers must parse it themselves.
     */
    override suspend fun home(exception: (Throwable) -> Unit) =
        RxHttp.postForm("/index/home")
            .toAwait<String>()
            .tryAwait { exception.invoke(it) }
}
