package com.garrilix.answerqy.ui.activity

/**
 * 倒计时拆分: the time left, in milliseconds, as two-digit hours, minutes and seconds.
 */
object CountryUtil {
    fun getTimeHMS(millis: Long): Array<String> {
        val seconds = millis / 1000
        return arrayOf(seconds / 3600, seconds / 60 % 60, seconds % 60).map { String.format("%02d", it) }.toTypedArray()
    }
}
