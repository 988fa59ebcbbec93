/*
 * Starts the VIP activity from the me fragment's context, leaving the passed UserDetail unread.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.view.activity.VipActivity

internal class MeVipNavigation(private val fragment: MeFragment) : Function1<UserDetail, Unit> {
    override fun invoke(userDetail: UserDetail) {
        fragment.startActivity(Intent(fragment.requireContext(), VipActivity::class.java))
    }
}
