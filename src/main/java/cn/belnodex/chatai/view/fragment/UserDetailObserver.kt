/*
 * Stateless singleton function on a UserDetail whose invoke has an empty body.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.network.response.UserDetail

internal object UserDetailObserver : Function1<UserDetail, Unit> {
    override fun invoke(userDetail: UserDetail) {
    }
}
