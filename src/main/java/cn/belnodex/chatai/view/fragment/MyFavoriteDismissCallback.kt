/*
 * Clears the favorite ViewModel's data when the favorites dialog is dismissed, after the base
 * callback's own dismiss handling.
 */
package cn.belnodex.chatai.view.fragment

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class MyFavoriteDismissCallback(
    private val fragment: ChatFragment
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)
        fragment.mFavoriteViewModel.clearData()
    }
}
