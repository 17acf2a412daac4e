package com.solmevio.navixy.gpstracker.util

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * ISO-8601 dates as the tracking server writes and reads them: format gives UTC with seconds
 * (2026-12-15T10:20:30Z); parse takes a date, an optional time with fraction, and Z or an offset.
 */
object ISO8601Utils {
    private val UTC = TimeZone.getTimeZone("UTC")
    private val PATTERN = Regex(
        "(\\d{4})-(\\d{2})-(\\d{2})(?:T(\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d+))?)?)?(Z|[+-]\\d{2}(?::?\\d{2})?)?"
    )

    @JvmStatic
    fun format(date: Date): String {
        val calendar = GregorianCalendar(UTC, Locale.US).apply { time = date }
        return String.format(
            Locale.US, "%04d-%02d-%02dT%02d:%02d:%02dZ",
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)
        )
    }

    @JvmStatic
    fun parse(date: String): Date {
        val m = PATTERN.matchEntire(date.trim())
            ?: throw IllegalArgumentException("Not an ISO-8601 date: $date")
        val g = m.groupValues
        val zone = when {
            g[8].isEmpty() || g[8] == "Z" -> UTC
            else -> TimeZone.getTimeZone("GMT" + g[8].let { if (it.length == 5) it.substring(0, 3) + ":" + it.substring(3) else it })
        }
        val calendar = GregorianCalendar(zone, Locale.US).apply {
            isLenient = false
            clear()
            set(g[1].toInt(), g[2].toInt() - 1, g[3].toInt(), g[4].toIntOrNull() ?: 0,
                g[5].toIntOrNull() ?: 0, g[6].toIntOrNull() ?: 0)
            set(Calendar.MILLISECOND, g[7].take(3).padEnd(3, '0').takeIf { g[7].isNotEmpty() }?.toInt() ?: 0)
        }
        return calendar.time
    }
}
