/*
 * Binds the env_dialog layout inside a DialogX CustomDialog, filling in its title and confirm
 * label and sending confirm taps to a callback.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.EnvDialogBinding
import cn.belnodex.chatai.ext.singleClick
import com.kongzue.dialogx.dialogs.CustomDialog

class EnvDialogConfig(
    private val title: String,
    private val confirmText: String,
    private val onConfirm: (CustomDialog) -> Unit
) : ShowDialogConfig(R.layout.env_dialog, false) {
    override fun onBind(dialog: CustomDialog, v: View) {
        EnvDialogBinding.bind(v).apply {
            this.title.text = this@EnvDialogConfig.title
            confirm.text = this@EnvDialogConfig.confirmText
            // The confirm tap does not dismiss the dialog here; onConfirm receives the dialog and
            // must close it if needed.
            confirm.singleClick {
                onConfirm(dialog)
            }
        }
    }
}
