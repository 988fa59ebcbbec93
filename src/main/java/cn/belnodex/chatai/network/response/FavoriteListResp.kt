/*
 * Carries the Prompts rows returned in one list response.
 */
package cn.belnodex.chatai.network.response

import cn.belnodex.chatai.bean.Prompts

class FavoriteListResp(
    val rows: List<Prompts>
)
