package unnamed

/**
 * 时间格式 of the home: a time in seconds as [TimeFormatter] writes it, a countdown in
 * milliseconds as "d天hh:mm:ss", and the current time in seconds.
 */
object TimeFormatter2 {
    fun formatTime(seconds: Long?) = TimeFormatter.formatSeconds((seconds ?: 0L).toInt())

    fun format(millis: Long?): String {
        val parts = arrayOfNulls<String>(7)
        CommonUtil.fillCountdown((millis ?: 0L) / 1000, parts)
        return "${parts[0]}天${parts[1]}${parts[2]}:${parts[3]}${parts[4]}:${parts[5]}${parts[6]}"
    }

    fun currentTime() = System.currentTimeMillis() / 1000
}
