/*
 * Dismisses the CustomDialog before finishing MainActivity, the same steps StartAskFirstClick
 * takes.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.view.activity.MainActivity
import com.kongzue.dialogx.dialogs.CustomDialog

internal class StartAskSecondClick(private val mainActivity: MainActivity) : (CustomDialog) -> Unit {
    override fun invoke(dialog: CustomDialog) {
        dialog.dismiss()
        mainActivity.finish()
    }
}
