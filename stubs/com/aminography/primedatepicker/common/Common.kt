// Stand-in for PrimeDatePicker's com.aminography.primedatepicker.common package (not served by
// the registry): PickType, BackgroundShapeType and OnDayPickedListener of PrimeCalendarView.
package com.aminography.primedatepicker.common

import com.aminography.primecalendar.PrimeCalendar

/** What a tap on a day does: NOTHING, or SINGLE (the day becomes the one picked day). */
enum class PickType { NOTHING, SINGLE }

/** The shape drawn behind the picked day. */
enum class BackgroundShapeType { CIRCLE, ROUND_SQUARE }

/**
 * This stub calls it only for single picks, while PrimeDatePicker also reports range and multiple
 * picks through startDay, endDay and multipleDays.
 */
interface OnDayPickedListener {
    /** With SINGLE, singleDay is the picked day; the range and multiple-day arguments stay empty. */
    fun onDayPicked(
        pickType: PickType,
        singleDay: PrimeCalendar?,
        startDay: PrimeCalendar?,
        endDay: PrimeCalendar?,
        multipleDays: List<PrimeCalendar>
    )
}

/** Turns a day of the calendar into the text of a label (month title, week day). */
typealias LabelFormatter = (PrimeCalendar) -> String
