/*
 * Configures the edit-before-send dialog. The base config inflates the layout and lets the left
 * text view dismiss it, and onBind wires the two remaining actions. One action returns to the
 * input field for editing; the other sends the held text as it is.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogEditBeforeSendBinding
import cn.belnodex.chatai.ext.singleClick
import com.kongzue.dialogx.dialogs.CustomDialog

class EditBeforeSendDialogConfig(
    private val fragment: ChatFragment,
    private val text: String,
) : ShowDialogConfig(
    R.layout.dialog_edit_before_send,
    dismissViewId = R.id.mLeftTv
) {

    override fun onBind(dialog: CustomDialog, v: View) {
        // Binds to the view the dialog already inflated rather than inflating a new one.
        val binding = DialogEditBeforeSendBinding.bind(v)
        binding.mEditBeforeSendTv.singleClick(clickAction = EditBeforeSendEditClick(fragment, dialog))
        binding.mForceSendTv.singleClick(
            clickAction = EditBeforeSendForceClick(
                dialog,
                fragment,
                text
            )
        )
    }
}
