/*
 * Formats durations as zero-padded clock strings. The Int millisecond overload and secondToString
 * always return HH:MM:SS, while the Long millisecond overload drops the hour field under an hour.
 * For example, 3725 seconds becomes 01:02:05. The hour field is not capped, so 100 hours or more
 * prints three digits.
 */
package cn.belnodex.chatai.utils

object TimeFormatUtil {
    fun millisecondSecondToString(milliSecond: Int): String {
        // Float division followed by toInt truncates, so 59999 ms gives 59.999, which becomes 59
        // seconds.
        val second = (milliSecond / 1000f).toInt()
        return if (second < 60) {
            "00:00:${if (second > 9) second else "0$second"}"
        } else if (second < 3600) {
            val minute = second / 60
            val last = second % 60
            "00:${if (minute > 9) minute else "0$minute"}:${if (last > 9) last else "0$last"}"
        } else {
            val hour = second / 3600
            val minute = (second % 3600) / 60
            // This equals second % 60, because 3600 is a multiple of 60.
            val last = second % 3600 % 60
            "${if (hour > 9) hour else "0$hour"}:${if (minute > 9) minute else "0$minute"}:${if (last > 9) last else "0$last"}"
        }
    }
    /**
     * Under an hour this overload returns MM:SS, so 90000 ms gives "01:30" where the Int overload
     * gives "00:01:30".
     */
    fun millisecondSecondToString(milliSecond: Long): String {
        val second = (milliSecond / 1000f).toInt()
        return if (second < 60) {
            "00:${if (second > 9) second else "0$second"}"
        } else if (second < 3600) {
            val minute = second / 60
            val last = second % 60
            "${if (minute > 9) minute else "0$minute"}:${if (last > 9) last else "0$last"}"
        } else {
            val hour = second / 3600
            val minute = (second % 3600) / 60
            val last = second % 3600 % 60
            "${if (hour > 9) hour else "0$hour"}:${if (minute > 9) minute else "0$minute"}:${if (last > 9) last else "0$last"}"
        }
    }

    fun secondToString(second: Int): String {
        return if (second < 60) {
            "00:00:${if (second > 9) second else "0$second"}"
        } else if (second < 3600) {
            val minute = second / 60
            val last = second % 60
            "00:${if (minute > 9) minute else "0$minute"}:${if (last > 9) last else "0$last"}"
        } else {
            val hour = second / 3600
            val minute = (second % 3600) / 60
            val last = second % 3600 % 60
            "${if (hour > 9) hour else "0$hour"}:${if (minute > 9) minute else "0$minute"}:${if (last > 9) last else "0$last"}"
        }
    }
}
