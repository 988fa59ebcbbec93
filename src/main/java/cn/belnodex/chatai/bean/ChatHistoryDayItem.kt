/*
 * Describes one chat history list row, whose kind is held in viewType.
 */
package cn.belnodex.chatai.bean

data class ChatHistoryDayItem(
    val year: Int,
    val month: Int,
    val day: Int,
    val timeStr: String,
    val content: String,
    val time: Long
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy falls back to
     * VIEW_TYPE_DAY.
     */
    var viewType: Int = VIEW_TYPE_DAY

    companion object {
        const val VIEW_TYPE_YEAR = 1
        const val VIEW_TYPE_DAY_FIRST = 2
        const val VIEW_TYPE_DAY = 3

        fun buildYearItem(year: Int): ChatHistoryDayItem {
            return ChatHistoryDayItem(year, 0, 0, "", "", 0).apply {
                this.viewType = VIEW_TYPE_YEAR
            }
        }
    }
}
