/*
 * Refreshes user details from the server only when login info is stored; without it there is
 * nothing to fetch.
 */
package cn.belnodex.chatai.usercase.task

import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.repository.IUserRepository
import cn.belnodex.chatai.repository.impl.UserRepositoryImpl
import com.tencent.mmkv.MMKV

class UserDetailTask : AbsTask() {

    private val userRepository: IUserRepository = UserRepositoryImpl()

    override suspend fun execute() {
        // Having no stored login counts as success, while a null server result leaves isSuccess
        // false.
        if (MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java) == null) {
            isSuccess = true
            return
        }

        val userDetail = userRepository.userDetailByServer { }
        if (userDetail == null) {
            return
        }
        isSuccess = true
    }

}
