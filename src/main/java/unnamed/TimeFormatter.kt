package unnamed

/**
 * 时间格式: seconds as "mm:ss", or "hh:mm:ss" from an hour up.
 */
object TimeFormatter {
    fun format(seconds: Int) = formatSeconds(seconds)

    fun formatSeconds(seconds: Int): String =
        if (seconds >= 3600) String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format("%02d:%02d", seconds / 60, seconds % 60)
}
