/*
 * Supplies the twelve colours ThemeFactory leaves open, for a light history calendar; everything
 * that is not a colour comes from ThemeFactory.
 */
package com.solmevio.navixy.gpstracker.fragments.folder.theme

import android.util.SparseIntArray
import com.solmevio.navixy.gpstracker.fragments.folder.theme.base.ThemeFactory

/**
 * Dark text on white, the picked day in a blue disc, Friday's label in red.
 */
open class HistoryCalendarLightThemeFactory : ThemeFactory() {

    /**
     * Each 0xFF literal here is a Long in Kotlin because it exceeds Int.MAX_VALUE; toInt keeps the
     * low 32 bits as an opaque ARGB colour.
     */
    override val calendarViewBackgroundColor: Int get() = 0xFFFFFFFF.toInt()
    override val calendarViewMonthLabelTextColor: Int get() = 0xFF212121.toInt()
    override val calendarViewWeekLabelTextColors: SparseIntArray?
        get() = weekLabelColors(0xFF757575.toInt(), 0xFFE53935.toInt())
    override val calendarViewDayLabelTextColor: Int get() = 0xFF212121.toInt()
    override val calendarViewTodayLabelTextColor: Int get() = 0xFF1E88E5.toInt()
    /**
     * Same as the background colour, so the picked day's number takes the page colour on its disc.
     */
    override val calendarViewPickedDayLabelTextColor: Int get() = 0xFFFFFFFF.toInt()
    override val calendarViewPickedDayInRangeLabelTextColor: Int get() = 0xFF0D47A1.toInt()
    override val calendarViewPickedDayBackgroundColor: Int get() = 0xFF1E88E5.toInt()
    /**
     * A pale fill for days inside a picked range, read together with the dark in-range label
     * colour above.
     */
    override val calendarViewPickedDayInRangeBackgroundColor: Int get() = 0xFFBBDEFB.toInt()
    override val calendarViewDisabledDayLabelTextColor: Int get() = 0xFFBDBDBD.toInt()
    override val calendarViewAdjacentMonthDayLabelTextColor: Int get() = 0xFF9E9E9E.toInt()
    override val calendarViewDividerColor: Int get() = 0xFFE0E0E0.toInt()
}
