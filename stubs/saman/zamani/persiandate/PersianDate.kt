// Stand-in for PersianDate's saman.zamani.persiandate.PersianDate (not served by the registry): a
// moment as a Persian (Jalali) date and time of day, in the default time zone. The Jalali
// arithmetic is the primecalendar stand-in's.
package saman.zamani.persiandate

import com.aminography.primecalendar.Jalali
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class PersianDate(date: Date) {
    internal val year: Int
    internal val month: Int
    internal val day: Int
    internal val hour: Int
    internal val minute: Int
    internal val second: Int

    init {
        val civil = GregorianCalendar().apply { time = date }
        val (y, m, d) = Jalali.fromEpochDay(
            Jalali.civilToEpochDay(civil.get(Calendar.YEAR), civil.get(Calendar.MONTH) + 1, civil.get(Calendar.DAY_OF_MONTH))
        )
        year = y
        month = m
        day = d
        hour = civil.get(Calendar.HOUR_OF_DAY)
        minute = civil.get(Calendar.MINUTE)
        second = civil.get(Calendar.SECOND)
    }
}
