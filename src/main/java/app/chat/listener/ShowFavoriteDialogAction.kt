/*
 * A function object used as a callback: calling it asks the main activity to show the favorites
 * dialog aligned to the bottom of the screen, then attaches a dismiss callback tied to the chat
 * fragment.
 */
package app.chat.listener

import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.fragment.ChatFragment
import cn.belnodex.chatai.view.fragment.MyFavoriteDialogConfig
import cn.belnodex.chatai.view.fragment.MyFavoriteDismissCallback
import com.kongzue.dialogx.dialogs.CustomDialog

class ShowFavoriteDialogAction(
    private val mainActivity: MainActivity,
    private val chatFragment: ChatFragment
) : (UserDetail) -> Unit {
    override fun invoke(userDetail: UserDetail) {
        // The lifecycle callback is set on whatever showDialog returns, so it is registered
        // immediately after the dialog is requested.
        mainActivity.showDialog(MyFavoriteDialogConfig(chatFragment, CustomDialog.ALIGN.BOTTOM))
            .setDialogLifecycleCallback(MyFavoriteDismissCallback(chatFragment))
    }
}
