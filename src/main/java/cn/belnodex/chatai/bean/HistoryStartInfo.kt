package cn.belnodex.chatai.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a history detail page starts: the assistant (0 = the chat) and the time of its first record.
 */
@Parcelize
class HistoryStartInfo(val assistantId: Int, val startTime: Long) : Parcelable
