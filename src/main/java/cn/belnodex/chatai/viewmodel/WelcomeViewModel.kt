/*
 * Defines a BaseViewModel subclass with an initAppConfig method that takes no arguments and
 * returns nothing.
 */
package cn.belnodex.chatai.viewmodel

class WelcomeViewModel : BaseViewModel() {

    fun initAppConfig() {

    }
}
