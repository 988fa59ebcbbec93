/*
 * Type selector that maps every FeatureTitle, at any position, to the question title layout.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.FeatureResp

object FeatureTitleTypeSelector : (FeatureResp.FeatureTitle, Int) -> Int {

    override fun invoke(featureTitle: FeatureResp.FeatureTitle, position: Int): Int {
        return R.layout.item_question_title
    }
}
