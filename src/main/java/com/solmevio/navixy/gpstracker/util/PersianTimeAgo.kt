package com.solmevio.navixy.gpstracker.util

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * How long ago a moment was, in Persian with Farsi digits, e.g. "۵ دقیقه پیش".
 */
object PersianTimeAgo {

    private const val FARSI_DIGITS = "۰۱۲۳۴۵۶۷۸۹"

    /**
     * Counts whole seconds up to a minute, then whole minutes, hours, days, months (30 days) and
     * years (365 days). A moment less than a second ago, or in the future, is "همین الان".
     */
    fun dateTimeStringToTimeAgo(date: Date): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - date.time)
        val minute = 60L
        val hour = 60 * minute
        val day = 24 * hour
        return when {
            seconds < 1 -> "همین الان"
            seconds < minute -> ago(seconds, "ثانیه")
            seconds < hour -> ago(seconds / minute, "دقیقه")
            seconds < day -> ago(seconds / hour, "ساعت")
            seconds < 30 * day -> ago(seconds / day, "روز")
            seconds < 365 * day -> ago(seconds / (30 * day), "ماه")
            else -> ago(seconds / (365 * day), "سال")
        }
    }

    private fun ago(count: Long, unit: String) = "${toFarsiDigits(count.toString())} $unit پیش"

    private fun toFarsiDigits(text: String): String =
        text.map { if (it in '0'..'9') FARSI_DIGITS[it - '0'] else it }.joinToString("")
}
