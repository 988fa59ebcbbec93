/*
 * Type selector that maps every Feature, at any position, to the question content layout.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.FeatureResp

object FeatureContentTypeSelector : (FeatureResp.Feature, Int) -> Int {

    override fun invoke(feature: FeatureResp.Feature, position: Int): Int {
        return R.layout.item_question_content
    }
}
