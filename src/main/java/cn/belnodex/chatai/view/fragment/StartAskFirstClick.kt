/*
 * Dialog callback that dismisses the given CustomDialog and then finishes MainActivity.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.view.activity.MainActivity
import com.kongzue.dialogx.dialogs.CustomDialog

internal class StartAskFirstClick(private val mainActivity: MainActivity) : (CustomDialog) -> Unit {
    override fun invoke(dialog: CustomDialog) {
        dialog.dismiss()
        mainActivity.finish()
    }
}
