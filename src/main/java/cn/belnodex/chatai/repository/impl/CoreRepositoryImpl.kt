/*
 * Implements the core repository by turning each call into an RxHttp POST to a server path, with
 * any request object flattened by toMap into query parameters. Each method suspends and does not
 * throw from the request: tryAwait passes any failure to the caller's exception callback and
 * yields null instead. Prompt and feature lists come from a one-hour cache first, while the
 * favorite list tries the network first.
 */
package cn.belnodex.chatai.repository.impl

import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.ext.toMap
import cn.belnodex.chatai.network.request.BasePageReq
import cn.belnodex.chatai.network.request.FavoritePromptsReq
import cn.belnodex.chatai.network.request.LikePromptsReq
import cn.belnodex.chatai.network.request.PromptsDetailReq
import cn.belnodex.chatai.network.request.PromptsListReq
import cn.belnodex.chatai.network.response.FavoriteListResp
import cn.belnodex.chatai.network.response.FavoritePromptsResp
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.network.response.LikePromptsResp
import cn.belnodex.chatai.network.response.PromptsListResp
import cn.belnodex.chatai.repository.ICoreRepository
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.RxHttp

class CoreRepositoryImpl : ICoreRepository {
    override suspend fun promptsDetail(
        req: PromptsDetailReq,
        exception: (Throwable) -> Unit
    ): Prompts? = RxHttp.postForm("/tip/tipDetail")
        .addAllQuery(req.toMap())
        .toAwaitResponse<Prompts>()
        .tryAwait { exception(it) }

    /**
     * Cache first: a cached page younger than 3,600,000 ms (60 × 60 × 1000, one hour) is returned
     * without a request; otherwise the network is called.
     */
    override suspend fun promptsList(
        req: PromptsListReq,
        exception: (Throwable) -> Unit
    ): PromptsListResp? = RxHttp.postForm("/tip/tip")
        .addAllQuery(req.toMap())
        .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
        .setCacheValidTime(60 * 60 * 1000L)
        .toAwaitResponse<PromptsListResp>()
        .tryAwait { exception(it) }

    override suspend fun featureList(
        exception: (Throwable) -> Unit
    ): FeatureResp? = RxHttp.postForm("/ability/ability")
        .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
        .setCacheValidTime(1 * 60 * 60 * 1000)
        .toAwaitResponse<FeatureResp>()
        .tryAwait { exception(it) }

    /**
     * Network first, so new favorites show up at once; only when the request fails is a cached
     * copy under one hour old returned.
     */
    override suspend fun favoriteList(
        req: BasePageReq,
        exception: (Throwable) -> Unit
    ): FavoriteListResp? = RxHttp.postForm("/tip/collectionList")
        .addAllQuery(req.toMap())
        .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        .setCacheValidTime(1 * 60 * 60 * 1000)
        .toAwaitResponse<FavoriteListResp>()
        .tryAwait { exception(it) }

    override suspend fun favoritePrompts(
        req: FavoritePromptsReq,
        exception: (Throwable) -> Unit
    ): FavoritePromptsResp? =  RxHttp.postForm("/tip/collection")
        .addAllQuery(req.toMap())
        .toAwaitResponse<FavoritePromptsResp>()
        .tryAwait { exception(it) }

    override suspend fun likePrompts(
        req: LikePromptsReq,
        exception: (Throwable) -> Unit
    ): LikePromptsResp? = RxHttp.postForm("/tip/like")
        .addAllQuery(req.toMap())
        .toAwaitResponse<LikePromptsResp>()
        .tryAwait { exception(it) }

    /**
     * Sends an empty JSON POST and returns true only when the server reports status 0; a failed
     * request gives null, which never equals 0, so the result is false after the callback runs.
     */
    override suspend fun clearContext(exception: (Throwable) -> Unit): Boolean =
        RxHttp.postJson("/chat/clearChat")
            .toAwait<JustSuccessResponse>()
            .tryAwait { exception(it) }?.status == 0
}
