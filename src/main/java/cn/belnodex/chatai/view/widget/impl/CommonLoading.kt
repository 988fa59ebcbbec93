/*
 * Implements the loading contract with a DialogX custom dialog for the spinner and ToastUtils for
 * messages. The dialog is created lazily on the first showLoading call and kept in customDialog,
 * so later show and dismiss calls act on that same instance. Calling dismissLoading before any
 * showLoading does nothing.
 */
package cn.belnodex.chatai.view.widget.impl

import android.text.TextUtils
import android.view.Gravity
import android.view.View

import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.view.widget.ILoading

import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class CommonLoading : ILoading {
    var customDialog: CustomDialog? = null

    override fun showLoading(cancelable: Boolean) {
        // The dialog is built once and reused; each call sets whether it can be cancelled.
        if (customDialog == null) {
            customDialog = CustomDialog.build()
                .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_loading) {
                    override fun onBind(dialog: CustomDialog?, v: View) {
                        // the loading layout needs no binding
                    }
                })
        }
        customDialog!!.setCancelable(cancelable).show()
    }

    /**
     * Only delegates to the interface default, which ends in showToastMsg below.
     */
    override fun showNetworkToast() {
        super.showNetworkToast()
    }

    override fun showToastMsg(msg: String, error: Boolean, isLong: Boolean) {
        // Empty messages are dropped, so no blank toast is shown.
        if (TextUtils.isEmpty(msg))
            return
        // Toasts appear at the top with a vertical offset of 140, and isLong picks long or short
        // duration.
        val utils = ToastUtils.getDefaultMaker().setGravity(Gravity.TOP, 0, 140)
            .setDurationIsLong(isLong)
        // Error messages use the color_ff6542 text colour and all others color_6d5ffd, on the same
        // color_27272a background.
        utils.setBgColor(App.mGlobalContext.getColor(R.color.color_27272a))
            .setTextColor(
                App.mGlobalContext.getColor(
                    if (error)
                        R.color.color_ff6542
                    else
                        R.color.color_6d5ffd
                )
            ).show(msg)
    }

    override fun dismissLoading() {
        if (customDialog != null)
            customDialog!!.dismiss()
    }

}
