/*
 * Click handler for a prompt picked in a dialog. It dismisses the dialog first, then passes the
 * clicked Prompts item to the chat view model.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.bean.Prompts

import com.drake.brv.BindingAdapter
import com.kongzue.dialogx.dialogs.CustomDialog

class PromptsSelectClick(
    private val fragment: ChatFragment,
    private val dialog: CustomDialog
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        dialog.dismiss()
        val itemData = holder.model as Prompts
        fragment.chatViewModel.onReceivePrompts(itemData)
    }
}
