/*
 * View model for the guide screen, adding nothing to BaseViewModel.
 */
package cn.belnodex.chatai.viewmodel

class GuideViewModel : BaseViewModel(){

}
