/*
 * Opens the feedback screen from the me fragment's context; the UserDetail parameter is not read.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.view.activity.FeedbackActivity

internal class MeFeedbackNavigation(private val fragment: MeFragment) : Function1<UserDetail, Unit> {
    override fun invoke(userDetail: UserDetail) {
        fragment.startActivity(Intent(fragment.requireContext(), FeedbackActivity::class.java))
    }
}
