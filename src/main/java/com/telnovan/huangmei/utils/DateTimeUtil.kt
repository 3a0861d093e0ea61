package com.telnovan.huangmei.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtil {
    private const val DAY = "yyyy-MM-dd"
    private const val MINUTE = "yyyy-MM-dd HH:mm"
    private const val SECOND = "yyyy-MM-dd HH:mm:ss"

    /**
     * True when at least gapSeconds have passed since the time stored under key; the time is then
     * stored anew, so the next gap counts from now.
     */
    fun isTimeGapPassed(key: String, gapSeconds: Int): Boolean {
        val now = System.currentTimeMillis()
        // gapSeconds * 1000L is computed as a Long, so large gaps do not overflow Int.
        if (now - SharedPreferencesUtil.getLong(key) < gapSeconds * 1000L) return false
        SharedPreferencesUtil.putLong(key, now)
        return true
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" text; null
     * or other text gives 0.
     */
    fun toTimestamp(text: String?): Long {
        if (text.isNullOrBlank()) return 0L
        // The longest pattern is tried first. parse() accepts a matching prefix, so trying DAY
        // first would drop the time of day.
        for (pattern in listOf(SECOND, MINUTE, DAY)) {
            try {
                // A new format is made for every call, because SimpleDateFormat is not
                // thread-safe.
                return SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim())!!.time
            } catch (e: ParseException) {
            }
        }
        return 0L
    }

    fun dateToMillis(date: String): Long = toTimestamp(date)

    fun today(): String = SimpleDateFormat(DAY, Locale.CHINA).format(Date())

    fun formatTimestamp(millis: Long): String = SimpleDateFormat(MINUTE, Locale.CHINA).format(Date(millis))
}
