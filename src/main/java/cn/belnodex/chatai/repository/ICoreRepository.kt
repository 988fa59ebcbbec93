package cn.belnodex.chatai.repository

import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.network.request.BasePageReq
import cn.belnodex.chatai.network.request.FavoritePromptsReq
import cn.belnodex.chatai.network.request.LikePromptsReq
import cn.belnodex.chatai.network.request.PromptsDetailReq
import cn.belnodex.chatai.network.request.PromptsListReq
import cn.belnodex.chatai.network.response.FavoriteListResp
import cn.belnodex.chatai.network.response.FavoritePromptsResp
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.network.response.LikePromptsResp
import cn.belnodex.chatai.network.response.PromptsListResp

/**
 * Every method takes a Throwable callback that defaults to an empty lambda, so a caller that omits
 * it hears nothing on failure. A failed call returns null.
 */
interface ICoreRepository {

    /**
     * 获取feature列表数据
     */
    suspend fun featureList(
        exception: (Throwable) -> Unit = {}
    ): FeatureResp?

    /**
     * 获取Prompts列表数据
     */
    suspend fun promptsList(
        req: PromptsListReq,
        exception: (Throwable) -> Unit = {}
    ): PromptsListResp?

    /**
     * 获取Prompts详情
     */
    suspend fun promptsDetail(
        req: PromptsDetailReq,
        exception: (Throwable) -> Unit = {}
    ): Prompts?

    /********************************点赞***********************************/

    suspend fun likePrompts(
        req: LikePromptsReq,
        exception: (Throwable) -> Unit = {}
    ): LikePromptsResp?

    /********************************收藏***********************************/
    /**
     * 收藏
     */
    suspend fun favoritePrompts(
        req: FavoritePromptsReq,
        exception: (Throwable) -> Unit = {}
    ): FavoritePromptsResp?

    /**
     * 获取收藏列表
     */
    suspend fun favoriteList(
        req: BasePageReq,
        exception: (Throwable) -> Unit = {}
    ): FavoriteListResp?

    /**
     * 清除对话上下文，服务端确认（status 0）时为 true
     */
    suspend fun clearContext(exception: (Throwable) -> Unit = {}): Boolean
}
