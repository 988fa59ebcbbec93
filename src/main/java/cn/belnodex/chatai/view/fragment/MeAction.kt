/*
 * Ignores the passed user detail and has the fragment refresh its user card.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.network.response.UserDetail

internal class MeAction(private val fragment: MeFragment) : Function1<UserDetail, Unit> {
    override fun invoke(userDetail: UserDetail) {
        fragment.updateUserCard()
    }
}
