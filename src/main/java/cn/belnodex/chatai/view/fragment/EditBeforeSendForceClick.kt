/*
 * Handles the force-send choice: closes the dialog, clears the input and asks the chat ViewModel
 * with the text captured when the dialog was built, not the field's current content.
 */
package cn.belnodex.chatai.view.fragment

import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog

internal class EditBeforeSendForceClick(
    private val dialog: CustomDialog,
    private val fragment: ChatFragment,
    private val text: String,
) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        dialog.dismiss()
        fragment.mViewBinding.mInputEt.setText("")
        fragment.chatViewModel.ask(text)
        // Long-content mode is exited and the keyboard hidden only when that mode is on.
        if (fragment.longContentMode) {
            fragment.exitLongContentMode()
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
        }
    }

}
