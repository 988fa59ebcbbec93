/*
 * Handles a tap on the start button of the feature form. It checks three things in order: first a
 * required field left empty, then network access, and only then passes FeatureUseAction to the
 * activity's whenLogin. Each failed check shows a toast and stops there.
 */
package cn.belnodex.chatai.view.activity

import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.FeatureResp
import com.blankj.utilcode.util.NetworkUtils

class StartNowClick(private val feature: FeatureResp.Feature, val activity: FeatureDetailActivity) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // Only the first required empty field found, in on-screen order, shakes.
        val emptyRequiredField = activity.mParamsContainer.firstOrNull { edit ->
            val tag = edit.tag.toString().toInt()
            // Trimming makes input that is only whitespace count as empty.
            tag == 2 && edit.text.toString().trim().isEmpty()
        }

        if (emptyRequiredField != null) {
            // Shake the required field that was left empty
            val animation = TranslateAnimation(0f, 20f, 0f, 0f)
            animation.duration = 400
            // Seven cycles over 400 ms give each left-right shake about 57 ms, moving up to 20 px.
            animation.interpolator = CycleInterpolator(7f)
            activity.mLoading.showToastMsg("请输入内容，系统将会更精准的回答您的问题!", true, true)
            emptyRequiredField.startAnimation(animation)
        } else if (!NetworkUtils.isConnected()) {
            activity.mLoading.showToastMsg(activity.getString(R.string.network_error), true)
        } else {
            activity.whenLogin(FeatureUseAction(feature, activity))
        }
    }
}
