/*
 * Supplies the twelve colours that ThemeFactory leaves open, for a dark history calendar; sizes,
 * paddings and behaviour all come from ThemeFactory.
 */
package com.solmevio.navixy.gpstracker.fragments.folder.theme

import android.util.SparseIntArray
import com.solmevio.navixy.gpstracker.fragments.folder.theme.base.ThemeFactory

/**
 * Light text on dark grey, the picked day in a light blue disc with dark text, Friday's label in
 * light red.
 */
open class HistoryCalendarDarkThemeFactory : ThemeFactory() {

    /**
     * Hex literals with a top byte of FF exceed Int and so are Longs in Kotlin; toInt keeps the
     * low 32 bits, giving an opaque ARGB colour.
     */
    override val calendarViewBackgroundColor: Int get() = 0xFF212121.toInt()
    override val calendarViewMonthLabelTextColor: Int get() = 0xFFFFFFFF.toInt()
    /**
     * All seven weekday keys get the first colour; only Calendar.FRIDAY gets the second.
     */
    override val calendarViewWeekLabelTextColors: SparseIntArray?
        get() = weekLabelColors(0xFFB0B0B0.toInt(), 0xFFEF9A9A.toInt())
    override val calendarViewDayLabelTextColor: Int get() = 0xFFEEEEEE.toInt()
    override val calendarViewTodayLabelTextColor: Int get() = 0xFF64B5F6.toInt()
    /**
     * Matches calendarViewBackgroundColor, so changing one without the other alters the picked
     * day's contrast.
     */
    override val calendarViewPickedDayLabelTextColor: Int get() = 0xFF212121.toInt()
    override val calendarViewPickedDayInRangeLabelTextColor: Int get() = 0xFFFFFFFF.toInt()
    override val calendarViewPickedDayBackgroundColor: Int get() = 0xFF64B5F6.toInt()
    override val calendarViewPickedDayInRangeBackgroundColor: Int get() = 0xFF1565C0.toInt()
    override val calendarViewDisabledDayLabelTextColor: Int get() = 0xFF616161.toInt()
    override val calendarViewAdjacentMonthDayLabelTextColor: Int get() = 0xFF757575.toInt()
    override val calendarViewDividerColor: Int get() = 0xFF424242.toInt()
}
