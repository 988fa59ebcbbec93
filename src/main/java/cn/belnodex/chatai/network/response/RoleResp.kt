package cn.belnodex.chatai.network.response

import java.io.Serializable

/**
 * 角色(助手)列表的条目：RoleFragment 按分类标题排成三列的网格。
 */
class RoleResp {

    /**
     * type 2 is a role the user made, the only kind that can be edited or deleted. Serializable, so
     * the role to edit can go to RoleCreateActivity in an Intent.
     */
    open class Role(
        val id: Int,
        val icon: String,
        val title: String,
        val type: Int
    ) : Serializable {
        /**
         * 1 marks a role; RoleTitle returns 2 for a section header.
         */
        open val itemType: Int
            get() = 1
    }

    /**
     * A header reuses Role with id 0, no icon and type 0, so headers and roles share one list.
     */
    class RoleTitle(title: String) : Role(0, "", title, 0) {
        override val itemType: Int
            get() = 2
    }
}
