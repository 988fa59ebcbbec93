/*
 * A callable object that, when invoked with a user, opens the history screen from the given
 * fragment and does not use the user's details.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Context
import android.content.Intent
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.view.activity.HistoryActivity

internal class OpenHistoryCallback(
    private val fragment: RootChatFragment,
    private val context: Context
) : (UserDetail) -> Unit {
    override fun invoke(user: UserDetail) {
        fragment.startActivity(Intent(context, HistoryActivity::class.java))
    }
}
