/*
 * Click handler for the clear-conversation dialog: it closes the dialog, then asks the chat view
 * model to clear the conversation.
 */
package cn.belnodex.chatai.view.fragment

import android.widget.TextView

import com.kongzue.dialogx.dialogs.CustomDialog

internal class ClearConversationOnClick(
    private val dialog: CustomDialog,
    private val fragment: ChatFragment
) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        this.dialog.dismiss()
        this.fragment.chatViewModel.clearConversation()
    }
}
