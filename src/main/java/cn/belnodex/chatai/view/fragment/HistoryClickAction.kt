package cn.belnodex.chatai.view.fragment

import android.view.View
import cn.belnodex.chatai.view.activity.MainActivity

/**
 * The history button of RootChatFragment: behind the login gate, opens the history screen.
 */
internal class HistoryClickAction(private val fragment: RootChatFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.activity as? MainActivity)?.whenLogin(OpenHistoryCallback(fragment, view.context))
    }
}
