/*
 * Holds the feature shown on a detail screen. setFeatureResp must run before featureResp is read,
 * because an unset lateinit throws.
 */
package cn.belnodex.chatai.viewmodel

import cn.belnodex.chatai.network.response.FeatureResp

class FeatureDetailViewModel : BaseViewModel() {

    private lateinit var featureResp: FeatureResp.Feature

    fun setFeatureResp(feature: FeatureResp.Feature) {
        featureResp = feature
    }

    fun useFeature(content:List<String>){

    }
}
