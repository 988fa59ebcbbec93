package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.ChatItem

// Picks the item layout for a chat entry: type 1 is a sent message, anything else a received one.
internal class ChatItemTypeFunction(
    private val checkModel: Boolean
) : (ChatItem, Int) -> Int {

    /**
     * checkModel switches to the email layouts instead of the text ones. itemIndex is ignored, so
     * only the item's type picks the layout.
     */
    override fun invoke(item: ChatItem, itemIndex: Int): Int {
        return if (checkModel) {
            if (item.type == 1) R.layout.item_email_send else R.layout.item_email_receive
        } else {
            if (item.type == 1) R.layout.item_text_send else R.layout.item_text_receive
        }
    }

}
