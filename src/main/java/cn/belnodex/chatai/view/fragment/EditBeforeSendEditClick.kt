/*
 * Handles the edit choice: closes the dialog, puts the cursor at the end of the chat input and
 * shows the keyboard, leaving the text untouched.
 */
package cn.belnodex.chatai.view.fragment

import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog

internal class EditBeforeSendEditClick(
    private val fragment: ChatFragment,
    private val dialog: CustomDialog,
) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        dialog.dismiss()
        fragment.mViewBinding.mInputEt.run {
            // Selecting at the text length puts the cursor after the last character; a
            // 12-character draft gets index 12.
            setSelection(fragment.mViewBinding.mInputEt.text.length)
            KeyboardUtils.showSoftInput(fragment.mViewBinding.mInputEt)
        }
    }

}
