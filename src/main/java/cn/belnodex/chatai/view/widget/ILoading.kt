/*
 * Declares the loading and toast contract that screens implement; only the network-error toast has
 * a default, which sends the app's network_error string through showToastMsg.
 */
package cn.belnodex.chatai.view.widget

import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App

interface ILoading {
    fun showLoading(cancelable: Boolean = false)
    fun dismissLoading()

    fun showNetworkToast() {
        showToastMsg(
            App.mGlobalContext.getString(R.string.network_error)
        )
    }

    fun showToastMsg(msg: String, error: Boolean = false, isLong: Boolean = false)
}
