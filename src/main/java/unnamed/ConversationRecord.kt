package unnamed

import cn.belnodex.chatai.bean.ChatHistoryDayItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One stored chat message: its tag (the ask's time, shared by the ask and its reply) is its
 * timestamp. Records sort by time, the ask (type 2) before its reply (type 1).
 */
data class ConversationRecord(
    val timestamp: Long,
    val itemType: Int,
    val content: String,
    val assistantId: Int,
    val avatar: String
) : Comparable<ConversationRecord> {

    override fun compareTo(other: ConversationRecord): Int =
        compareValuesBy(this, other, { it.timestamp }, { -it.itemType })

    /**
     * The record as a row of the history's day list.
     */
    fun toDayItem(): ChatHistoryDayItem {
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        return ChatHistoryDayItem(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(timestamp),
            content,
            timestamp
        )
    }
}
