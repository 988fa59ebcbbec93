package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.ChatItem

/**
 * A reply (TYPE_REPLY) picks a server layout and any other type a user layout. checkModel switches both to their
 * check variants.
 */
class ChatItemLayoutSelector(val checkModel: Boolean) : (ChatItem, Int) -> Int {
    override fun invoke(item: ChatItem, position: Int): Int {
        return if (checkModel) {
            if (item.type == ChatItem.TYPE_REPLY) R.layout.item_chat_server_check_model else R.layout.item_chat_me_check_model
        } else {
            if (item.type == ChatItem.TYPE_REPLY) R.layout.item_chat_server else R.layout.item_chat_me
        }
    }
}
