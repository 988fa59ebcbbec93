package cn.belnodex.chatai.viewmodel

import cn.belnodex.chatai.network.response.FeatureResp

class FeatureDetailViewModel : BaseViewModel() {

    /**
     * Must be assigned before any read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var featureResp: FeatureResp.Feature

    fun useFeature(content:List<String>){

    }
}
