/*
 * Chooses item_feedback as the layout for every feedback row, whatever its position.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.FeedbackListResp

internal object FeedbackItemType : Function2<FeedbackListResp.Row, Int, Int> {
    override fun invoke(item: FeedbackListResp.Row, position: Int): Int = R.layout.item_feedback
}
