/*
 * Confirms clearing the chat with the common dialog layout. ShowDialogConfig dismisses the dialog
 * on the left view, while onBind fills in the texts and wires the right one.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogCommonBinding
import cn.belnodex.chatai.ext.singleClick
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * Asks before the conversation is cleared: the left text view closes the dialog, the right one
 * clears through ClearConversationOnClick.
 */
class ClearConversationDialog(
    private val fragment: ChatFragment
) : ShowDialogConfig(
    R.layout.dialog_common,
    dismissViewId = R.id.mLeftTv
) {

    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DialogCommonBinding.bind(v)
        binding.mTitleTv.text = fragment.getString(R.string.clear_conversation)
        binding.mContentTv.text = "确定要清空全部对话记录吗？清空后无法恢复。"
        binding.mLeftTv.text = fragment.getString(R.string.cancel)
        binding.mRightTv.text = fragment.getString(R.string.ok)
        // ClearConversationOnClick gets the dialog as well as the fragment, so it can dismiss the
        // dialog after clearing.
        binding.mRightTv.singleClick(clickAction = ClearConversationOnClick(dialog, fragment))
    }
}
