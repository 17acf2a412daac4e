/*
 * Declares every value the history calendar reads from a theme, all as abstract read-only
 * properties. ThemeFactory fills everything except the twelve colours, and each HistoryCalendar
 * factory fills those, so a new theme subclass only needs the colour group. Since ThemeFactory's
 * implementations are getters, each read recomputes its value.
 */
package com.solmevio.navixy.gpstracker.fragments.folder.theme.abs

import android.util.SparseIntArray
import android.view.animation.Interpolator
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.aminography.primedatepicker.common.BackgroundShapeType
import com.aminography.primedatepicker.common.LabelFormatter

/**
 * Everything a theme gives the history calendar: colours, text sizes and paddings in pixels,
 * dividers, the picked day's shape, animation, paging and label formats.
 */
abstract class CalendarViewTheme {

    abstract val calendarViewBackgroundColor: Int
    abstract val calendarViewMonthLabelTextColor: Int
    /**
     * The only nullable member; the shown factories key it by Calendar day-of-week constants,
     * Sunday 1 to Saturday 7, with one colour each.
     */
    abstract val calendarViewWeekLabelTextColors: SparseIntArray?
    abstract val calendarViewDayLabelTextColor: Int
    abstract val calendarViewTodayLabelTextColor: Int
    abstract val calendarViewPickedDayLabelTextColor: Int
    abstract val calendarViewPickedDayInRangeLabelTextColor: Int
    abstract val calendarViewPickedDayBackgroundColor: Int
    abstract val calendarViewPickedDayInRangeBackgroundColor: Int
    abstract val calendarViewDisabledDayLabelTextColor: Int
    abstract val calendarViewAdjacentMonthDayLabelTextColor: Int
    abstract val calendarViewDividerColor: Int

    /**
     * ThemeFactory converts these from sp, so they follow the user's font scale.
     */
    abstract val calendarViewMonthLabelTextSize: Int
    abstract val calendarViewWeekLabelTextSize: Int
    abstract val calendarViewDayLabelTextSize: Int

    /**
     * ThemeFactory derives these, and the dividers, paddings and corner radius below, from dp.
     */
    abstract val calendarViewMonthLabelTopPadding: Int
    abstract val calendarViewMonthLabelBottomPadding: Int
    abstract val calendarViewWeekLabelTopPadding: Int
    abstract val calendarViewWeekLabelBottomPadding: Int
    abstract val calendarViewDayLabelVerticalPadding: Int

    abstract val calendarViewShowTwoWeeksInLandscape: Boolean
    abstract val calendarViewShowAdjacentMonthDays: Boolean
    abstract val calendarViewAnimateSelection: Boolean
    abstract val calendarViewAnimationDuration: Int
    /**
     * ThemeFactory returns a new instance on every read.
     */
    abstract val calendarViewAnimationInterpolator: Interpolator

    abstract val calendarViewDividerThickness: Int
    abstract val calendarViewDividerInsetLeft: Int
    abstract val calendarViewDividerInsetRight: Int
    abstract val calendarViewDividerInsetTop: Int
    abstract val calendarViewDividerInsetBottom: Int

    abstract val calendarViewPaddingLeft: Int
    abstract val calendarViewPaddingRight: Int
    abstract val calendarViewPaddingTop: Int
    abstract val calendarViewPaddingBottom: Int

    abstract val pickedDayBackgroundShapeType: BackgroundShapeType
    abstract val pickedDayRoundSquareCornerRadius: Int

    /**
     * Plain numbers in ThemeFactory, not scaled for density.
     */
    abstract val calendarViewLoadFactor: Int
    abstract val calendarViewMaxTransitionLength: Int
    abstract val calendarViewTransitionSpeedFactor: Float
    abstract val calendarViewFlingOrientation: PrimeCalendarView.FlingOrientation

    /**
     * Functions from a calendar to its label text; ThemeFactory builds a new lambda on each read.
     */
    abstract val calendarViewMonthLabelFormatter: LabelFormatter
    abstract val calendarViewWeekLabelFormatter: LabelFormatter

    abstract val calendarViewDeveloperOptionsShowGuideLines: Boolean
}
