package unnamed

/**
 * The chat page's actions that its host's toolbar hands on: the menu and clearing the conversation.
 */
interface ChatActionListener {
    fun onMenuClick()

    fun onClearConversationClick()
}
