/*
 * Wraps the PromptsItem entries received under the key rows.
 */
package cn.belnodex.chatai.network.response

import cn.belnodex.chatai.bean.PromptsItem

class PromptsListResp(
    val rows: List<PromptsItem>,
)
