/*
 * Describes one membership benefit as a title, a subtitle and a drawable icon. It also builds the
 * default list of five such benefits from string and drawable resources, read through the
 * application-wide context.
 */
package cn.belnodex.chatai.bean

import androidx.annotation.DrawableRes
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App

/**
 * icon holds a drawable resource id, not a loaded image, so it must be resolved against resources
 * before it can be drawn.
 */
data class VipFeature(val title: String, val subTitle: String, @DrawableRes val icon: Int) {

    companion object {
        /**
         * Builds a fresh list on every call and reads the strings at that moment, so
         * App.mGlobalContext must already be set. The list order follows the resource numbering, 1
         * through 5.
         */
        fun defFeatureList(): List<VipFeature> {
            return listOf(
                VipFeature(
                    App.mGlobalContext.getString(R.string.vip_feature_title_1),
                    App.mGlobalContext.getString(R.string.vip_feature_subtitle_1),
                    R.drawable.ic_vip_feature_all_feature
                ),
                VipFeature(
                    App.mGlobalContext.getString(R.string.vip_feature_title_2),
                    App.mGlobalContext.getString(R.string.vip_feature_subtitle_2),
                    R.drawable.ic_vip_feature_remove_ad
                ),
                VipFeature(
                    App.mGlobalContext.getString(R.string.vip_feature_title_3),
                    App.mGlobalContext.getString(R.string.vip_feature_subtitle_3),
                    R.drawable.ic_vip_feature_customer_service
                ),
                VipFeature(
                    App.mGlobalContext.getString(R.string.vip_feature_title_4),
                    App.mGlobalContext.getString(R.string.vip_feature_subtitle_4),
                    R.drawable.ic_feature_quicker_reply
                ),
                VipFeature(
                    App.mGlobalContext.getString(R.string.vip_feature_title_5),
                    App.mGlobalContext.getString(R.string.vip_feature_subtitle_5),
                    R.drawable.ic_feature_adv_mode
                ),
            )
        }
    }
}
