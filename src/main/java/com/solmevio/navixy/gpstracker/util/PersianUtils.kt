/*
 * Parses a Gregorian date-time string in month/day/year 24-hour form and returns the same moment's
 * date in the Persian calendar as a short date string.
 */
package com.solmevio.navixy.gpstracker.util

import com.aminography.primecalendar.common.toPersian
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object PersianUtils {

    fun generatePersianDateTimeString(georgianString: String): String {
        Locale.forLanguageTag("fa-af")
        val georgianDateTime = georgianString.trim()
        val georgianFormatter = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        // Input must match MM/dd/yyyy HH:mm:ss after trimming, or parse throws a ParseException,
        // which is not caught here.
        val georgianDate: Date = georgianFormatter.parse(georgianDateTime)
        val calendar = Calendar.getInstance()
        calendar.time = georgianDate
        val primeDate = calendar.toPersian()
        // Only the converted date is returned, and the time of day is dropped.
        return ""+primeDate.shortDateString
    }
}
