/*
 * Runs when a feature is used, given the current user's details. A feature with needVip 2 sends a
 * user who is neither VIP nor trial-eligible to VipActivity. Otherwise the typed parameters go out
 * as a sticky event and the detail screen closes with RESULT_OK.
 */
package cn.belnodex.chatai.view.activity

import android.app.Activity
import android.content.Intent
import cn.belnodex.chatai.network.request.FeatureUseReq
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.network.response.UserDetail
import org.greenrobot.eventbus.EventBus

class FeatureUseAction(private val feature: FeatureResp.Feature, private val activity: FeatureDetailActivity) : (UserDetail) -> Unit {

    override fun invoke(userDetail: UserDetail) {
        if (feature.needVip == 2 && (!userDetail.isVip && !userDetail.canTrial())) {
            // The detail screen stays open on this path, so the user comes back to it.
            activity.startActivity(Intent(activity, VipActivity::class.java))
        } else {
            val params = mutableListOf<String>()
            activity.mParamsContainer.forEach {
                params += it.text.toString()
            }
            val featureUseReq = FeatureUseReq(feature.title, feature.id, params)
            // Sticky posting keeps the request for subscribers that register after this screen has
            // finished.
            EventBus.getDefault().postSticky(featureUseReq)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
