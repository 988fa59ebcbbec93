/*
 * Adapts a TextView click into a call of the supplied OK block, passing it the dialog given at
 * construction.
 */
package cn.belnodex.chatai.view.fragment

import android.widget.TextView

import com.kongzue.dialogx.dialogs.CustomDialog

internal class EnvDialogOkClick(
    private val okBtnBlock: (CustomDialog) -> Unit,
    private val dialog: CustomDialog
) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        okBtnBlock(this.dialog)
    }
}
