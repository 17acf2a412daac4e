// Stand-in for PrimeCalendar's com.aminography.primecalendar.PrimeCalendar (not served by the
// registry): an instant read in the civil (Gregorian) or the Persian (Jalali) calendar, with the
// Jalali arithmetic that the saman.zamani.persiandate stand-in shares.
package com.aminography.primecalendar

import com.aminography.primecalendar.common.CalendarType
import com.aminography.primecalendar.common.localizeDigits
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * A single concrete class that switches on calendarType, whereas the library's PrimeCalendar is
 * abstract with one subclass per calendar, such as CivilCalendar and PersianCalendar. Every type
 * other than PERSIAN is treated here as the civil calendar.
 */
class PrimeCalendar internal constructor(
    val calendarType: CalendarType,
    timeInMillis: Long,
    timeZone: TimeZone = TimeZone.getDefault()
) {
    private val civil = GregorianCalendar(timeZone).apply { this.timeInMillis = timeInMillis }

    var time: Date
        get() = civil.time
        set(value) {
            civil.time = value
        }

    val year: Int get() = get(Calendar.YEAR)

    val dayOfMonth: Int get() = get(Calendar.DAY_OF_MONTH)

    val monthName: String get() = monthNames()[get(Calendar.MONTH)]

    /** Year/month/day, e.g. ۱۴۰۳/۰۵/۱۲ (Persian, Persian digits) or 2024/08/02 (civil). */
    val shortDateString: String
        get() = String.format(Locale.ENGLISH, "%04d/%02d/%02d", year, get(Calendar.MONTH) + 1, dayOfMonth)
            .localizeDigits(locale())

    /** Week day, day, month name and year, e.g. جمعه ۱۲ مرداد ۱۴۰۳ or Friday 2 August 2024. */
    val longDateString: String
        get() = "$weekDayName $dayOfMonth $monthName $year".localizeDigits(locale())

    internal val weekDayName: String get() = weekDayNames()[civil.get(Calendar.DAY_OF_WEEK) - 1]

    /**
     * YEAR, MONTH (from 0) and DAY_OF_MONTH in this calendar; any other field (time of day, day of
     * week...) as java.util.Calendar gives it.
     */
    fun get(field: Int): Int = when (field) {
        Calendar.YEAR -> ymd()[0]
        Calendar.MONTH -> ymd()[1] - 1
        Calendar.DAY_OF_MONTH -> ymd()[2]
        else -> civil.get(field)
    }

    /**
     * Sets YEAR, MONTH (from 0) or DAY_OF_MONTH in this calendar, keeping the time of day. Values
     * out of range roll over (month -1 is the last month of the year before); the day is cut to
     * the length of the month reached by YEAR or MONTH. Other fields go to java.util.Calendar.
     */
    fun set(field: Int, value: Int) {
        val (y, m, d) = ymd()
        when (field) {
            Calendar.YEAR -> setDate(value, m - 1, d)
            Calendar.MONTH -> setDate(y, value, d)
            Calendar.DAY_OF_MONTH -> setEpochDay(epochDayOf(y, m, 1) + value - 1)
            else -> civil.set(field, value)
        }
    }

    /** The same instant in the civil calendar. */
    fun toCivil(): PrimeCalendar = PrimeCalendar(CalendarType.CIVIL, civil.timeInMillis, civil.timeZone)

    internal val epochDay: Long
        get() = Jalali.civilToEpochDay(
            civil.get(Calendar.YEAR), civil.get(Calendar.MONTH) + 1, civil.get(Calendar.DAY_OF_MONTH)
        )

    internal fun monthLength(year: Int, month: Int): Int =
        if (calendarType == CalendarType.PERSIAN) Jalali.monthLength(year, month + 1)
        else GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Days from 1970-01-01 of year, month (from 1), day in this calendar. */
    internal fun epochDayOf(year: Int, month: Int, day: Int): Long =
        if (calendarType == CalendarType.PERSIAN) Jalali.toEpochDay(year, month, day)
        else Jalali.civilToEpochDay(year, month, day)

    internal fun setEpochDay(epochDay: Long) {
        val (y, m, d) = Jalali.epochDayToCivil(epochDay)
        civil.set(y, m - 1, d)
    }

    internal fun locale(): Locale = if (calendarType == CalendarType.PERSIAN) Locale("fa") else Locale.ENGLISH

    private fun setDate(year: Int, month: Int, day: Int) {
        val y = year + Math.floorDiv(month, 12)
        val m = Math.floorMod(month, 12)
        setEpochDay(epochDayOf(y, m + 1, minOf(day, monthLength(y, m))))
    }

    private fun ymd(): IntArray =
        if (calendarType == CalendarType.PERSIAN) Jalali.fromEpochDay(epochDay)
        else intArrayOf(civil.get(Calendar.YEAR), civil.get(Calendar.MONTH) + 1, civil.get(Calendar.DAY_OF_MONTH))

    private fun monthNames() = if (calendarType == CalendarType.PERSIAN) PERSIAN_MONTHS else CIVIL_MONTHS

    private fun weekDayNames() = if (calendarType == CalendarType.PERSIAN) PERSIAN_WEEK_DAYS else CIVIL_WEEK_DAYS

    override fun toString(): String = longDateString

    internal companion object {
        val PERSIAN_MONTHS = arrayOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
        )
        val CIVIL_MONTHS = arrayOf(
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
        )

        /** From Sunday, as java.util.Calendar.DAY_OF_WEEK counts (1 = Sunday). */
        val PERSIAN_WEEK_DAYS = arrayOf("یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه")
        val CIVIL_WEEK_DAYS = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

        /** Midnight of year, month (from 0), day in the given calendar, in the default time zone. */
        fun of(type: CalendarType, year: Int, month: Int, day: Int): PrimeCalendar =
            PrimeCalendar(type, System.currentTimeMillis()).apply {
                civil.set(Calendar.HOUR_OF_DAY, 0)
                civil.set(Calendar.MINUTE, 0)
                civil.set(Calendar.SECOND, 0)
                civil.set(Calendar.MILLISECOND, 0)
                setDate(year, month, day)
            }
    }
}

/**
 * Jalali (Persian) calendar arithmetic on day counts from 1970-01-01. Leap years follow the
 * 33-year cycle (year y is leap when (25y + 11) mod 33 < 8), which matches the Iranian calendar
 * from 1210 to 1634 (1831 to 2256 AD); 1 Farvardin 1403 was 2024-03-20.
 */
internal object Jalali {
    private const val NOWRUZ_1403 = 19802L

    /** Leap years before year y, counted from a fixed origin. */
    private fun leapsBefore(year: Int): Long = Math.floorDiv(8L * year + 21, 33L)

    fun isLeap(year: Int): Boolean = leapsBefore(year + 1) - leapsBefore(year) == 1L

    private fun nowruz(year: Int): Long = 365L * (year - 1403) + leapsBefore(year) - leapsBefore(1403) + NOWRUZ_1403

    /** Month from 1: six months of 31 days, five of 30, then Esfand of 29 (30 in a leap year). */
    fun monthLength(year: Int, month: Int): Int = when {
        month <= 6 -> 31
        month <= 11 -> 30
        isLeap(year) -> 30
        else -> 29
    }

    fun toEpochDay(year: Int, month: Int, day: Int): Long =
        nowruz(year) + (if (month <= 7) (month - 1) * 31 else 186 + (month - 7) * 30) + day - 1

    /** Year, month (from 1), day. */
    fun fromEpochDay(epochDay: Long): IntArray {
        var year = 1403 + Math.floorDiv(epochDay - NOWRUZ_1403, 366L).toInt()
        while (nowruz(year + 1) <= epochDay) year++
        while (nowruz(year) > epochDay) year--
        val dayOfYear = (epochDay - nowruz(year)).toInt()
        val month = if (dayOfYear < 186) dayOfYear / 31 + 1 else (dayOfYear - 186) / 30 + 7
        val day = dayOfYear - (if (month <= 7) (month - 1) * 31 else 186 + (month - 7) * 30) + 1
        return intArrayOf(year, month, day)
    }

    /** Days from 1970-01-01 of a proleptic Gregorian date (month from 1). */
    fun civilToEpochDay(year: Int, month: Int, day: Int): Long {
        val y = (if (month <= 2) year - 1 else year).toLong()
        val era = Math.floorDiv(y, 400L)
        val yearOfEra = y - era * 400
        val dayOfYear = (153 * (if (month > 2) month - 3 else month + 9) + 2) / 5 + day - 1
        val dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear
        return era * 146097 + dayOfEra - 719468
    }

    /** Year, month (from 1), day of a day count from 1970-01-01, proleptic Gregorian. */
    fun epochDayToCivil(epochDay: Long): IntArray {
        val z = epochDay + 719468
        val era = Math.floorDiv(z, 146097L)
        val dayOfEra = z - era * 146097
        val yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365
        val dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100)
        val mp = (5 * dayOfYear + 2) / 153
        val day = (dayOfYear - (153 * mp + 2) / 5 + 1).toInt()
        val month = (if (mp < 10) mp + 3 else mp - 9).toInt()
        val year = (yearOfEra + era * 400 + (if (month <= 2) 1 else 0)).toInt()
        return intArrayOf(year, month, day)
    }
}
