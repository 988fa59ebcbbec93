/*
 * Handles a tap on the user agreement link by opening WebActivity, with the agreement address
 * passed under the "URL" extra.
 */
package app.chat.listener

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.belnodex.chatai.view.activity.WebActivity
import cn.belnodex.chatai.view.fragment.ChatFragment
import cn.belnodex.chatai.view.widget.WithOutBottomLineClickSpan

class UserAgreementClickListener(private val activity: FragmentActivity, private val fragment: ChatFragment) : WithOutBottomLineClickSpan.LinkClickListener {
    override fun onLinkClick(view: View) {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("URL", "http://app.example//userAgreement")
        // The activity is used only as the intent's context; the launch goes through the fragment,
        // so the fragment must be attached at this point.
        fragment.startActivity(intent)
    }
}
