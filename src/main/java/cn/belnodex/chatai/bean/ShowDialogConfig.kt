package cn.belnodex.chatai.bean

import android.view.View
import cn.belnodex.chatai.R
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * Base settings for showing a DialogX CustomDialog from a layout resource, where each subclass
 * wires the views up in onBind.
 */
abstract class ShowDialogConfig(
    val layoutId: Int,
    val cancelable: Boolean = true,
    val dismissViewId: Int = 0,
    val enterAnimDuration: Long = 100L,
    val exitAnimDuration: Long = 100L,
    val align: CustomDialog.ALIGN = CustomDialog.ALIGN.CENTER,
    val maskColor: Int = R.color.color_b3000000
) {
    abstract fun onBind(dialog: CustomDialog, v: View)
}
