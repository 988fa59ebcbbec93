package cn.belnodex.chatai.view.fragment

import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.network.response.RoleResp

/**
 * The role grid's decoration, which looks up the role at a position through its callback. The
 * section titles are rows of the list (RoleResp.RoleTitle), so it draws nothing of its own.
 */
class SectionDecoration(val callback: Callback) : RecyclerView.ItemDecoration() {

    interface Callback {
        fun getRole(position: Int): RoleResp.Role?
    }
}
