package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.network.response.RoleResp

/**
 * Holds the role that RoleFragment switched to, the one the chat is to answer as.
 */
class RoleSwitchManager private constructor() {

    var role: RoleResp.Role? = null
        private set

    fun switchRole(role: RoleResp.Role) {
        this.role = role
    }

    companion object {

        private val instance = RoleSwitchManager()

        fun getInstance() = instance
    }
}
