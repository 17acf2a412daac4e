// Stand-in for PrimeCalendar's com.aminography.primecalendar.common package (not served by the
// registry): CalendarType, CalendarFactory, Calendar.toPersian() and localizeDigits.
package com.aminography.primecalendar.common

import com.aminography.primecalendar.PrimeCalendar
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Only two calendar types exist in this stub; PrimeCalendar also has HIJRI and JAPANESE.
 */
enum class CalendarType { CIVIL, PERSIAN }

object CalendarFactory {
    /** Now, in the given calendar. */
    fun newInstance(calendarType: CalendarType): PrimeCalendar =
        PrimeCalendar(calendarType, System.currentTimeMillis())
}

/** The same instant in the Persian calendar. */
fun Calendar.toPersian(): PrimeCalendar = PrimeCalendar(CalendarType.PERSIAN, timeInMillis, timeZone)

/** The digits 0-9 written in the locale's digits: Persian ۰-۹ for "fa", Arabic-Indic ٠-٩ for "ar". */
fun String.localizeDigits(locale: Locale): String {
    val zero = when (locale.language) {
        "fa" -> '\u06f0'
        "ar" -> '\u0660'
        else -> DecimalFormatSymbols.getInstance(locale).zeroDigit
    }
    return map { if (it in '0'..'9') zero + (it - '0') else it }.joinToString("")
}

fun Int.localizeDigits(locale: Locale): String = toString().localizeDigits(locale)
