package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.ext.userDetail
import cn.belnodex.chatai.network.response.ChatItem
import com.tencent.mmkv.MMKV

/**
 * The chat messages kept on the device, per user, in the database conversation.db: one row per
 * message (user, tag, type), written again as the message changes.
 */
class ConversationRepository {

    /**
     * The user whose messages save stores; the logged-in user until set.
     */
    private var userId: Int = MMKV.defaultMMKV().userDetail()?.id ?: 0

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    fun resetUser(userId: Int) {
        this.userId = userId
    }

    fun save(item: ChatItem) {
        val values = ContentValues().apply {
            put("user_id", userId)
            put("tag", item.tag)
            put("type", item.type)
            put("content", item.content)
            put("assistant_id", item.assistantId)
            put("avatar", item.assistantAvatar)
        }
        db.insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Up to [limit] records of the chat (no assistant) older than [startTime], newest first. */
    fun queryForward(startTime: Long, limit: Int, userId: Int) =
        query("assistant_id = 0 AND tag < ?", "tag DESC", limit, userId, startTime)

    /** Up to [limit] records of the chat (no assistant) from [startTime] on, oldest first. */
    fun queryBackward(startTime: Long, limit: Int, userId: Int) =
        query("assistant_id = 0 AND tag >= ?", "tag ASC", limit, userId, startTime)

    fun queryAssistantForward(startTime: Long, limit: Int, assistantId: Int, userId: Int) =
        query("assistant_id = ? AND tag < ?", "tag DESC", limit, userId, assistantId, startTime)

    fun queryAssistantBackward(startTime: Long, limit: Int, assistantId: Int, userId: Int) =
        query("assistant_id = ? AND tag >= ?", "tag ASC", limit, userId, assistantId, startTime)

    /** The questions of the chat (no assistant), newest first: [offset] skipped, [limit] at most. */
    fun loadDayRecords(offset: Int, limit: Int, userId: Int) =
        query("assistant_id = 0 AND type = 2", "tag DESC", limit, userId, offset = offset)

    /** Every question asked of an assistant, newest first. */
    fun loadAssistantRecords(userId: Int) = query("assistant_id > 0 AND type = 2", "tag DESC", -1, userId)

    /** Deletes the user's chat records, or those of the assistants. */
    fun deleteAll(userId: Int, assistant: Boolean) {
        db.delete("conversation", "user_id = ? AND assistant_id " + if (assistant) "> 0" else "= 0", arrayOf("$userId"))
    }

    private fun query(where: String, order: String, limit: Int, userId: Int, vararg args: Any, offset: Int = 0):
            List<ConversationRecord> {
        val cursor = db.query(
            "conversation", null, "user_id = ? AND $where", arrayOf("$userId") + args.map { "$it" },
            null, null, order, "$offset,$limit"
        )
        return cursor.use { generateSequence { if (it.moveToNext()) it.toRecord() else null }.toList() }
    }

    private fun Cursor.toRecord() = ConversationRecord(
        getLong(getColumnIndexOrThrow("tag")),
        getInt(getColumnIndexOrThrow("type")),
        getString(getColumnIndexOrThrow("content")),
        getInt(getColumnIndexOrThrow("assistant_id")),
        getString(getColumnIndexOrThrow("avatar"))
    )

    private companion object {
        val db: SQLiteDatabase by lazy {
            object : SQLiteOpenHelper(App.mGlobalContext, "conversation.db", null, 1) {
                override fun onCreate(db: SQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE conversation (user_id INTEGER, tag INTEGER, type INTEGER, content TEXT, " +
                                "assistant_id INTEGER, avatar TEXT, PRIMARY KEY (user_id, tag, type))"
                    )
                }

                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }.writableDatabase
        }
    }
}
