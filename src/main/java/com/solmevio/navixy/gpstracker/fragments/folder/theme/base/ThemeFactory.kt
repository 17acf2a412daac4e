/*
 * Supplies every non-colour value of CalendarViewTheme, so subclasses only add colours. dp and sp
 * turn design sizes into pixels through the context, and weekLabelColors builds the per-weekday
 * colour map a subclass returns. All members are getters with no backing field, so each read
 * recomputes its value with the current context.
 */
package com.solmevio.navixy.gpstracker.fragments.folder.theme.base

import android.content.Context
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import com.aminography.primecalendar.common.localizeDigits
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.aminography.primedatepicker.common.BackgroundShapeType
import com.aminography.primedatepicker.common.LabelFormatter
import com.solmevio.navixy.gpstracker.fragments.folder.theme.abs.CalendarViewTheme
import com.solmevio.navixy.gpstracker.util.DensityUtil
import java.util.Calendar
import java.util.Locale

/**
 * The sizes, paddings, animation, paging and label formats both history calendar themes share;
 * each theme gives its colours. Sizes are read in pixels of the context's screen, so context must
 * be set before the theme is read.
 */
abstract class ThemeFactory : CalendarViewTheme() {

    /**
     * Reading any dp- or sp-based member before this is assigned throws
     * UninitializedPropertyAccessException; colour members and plain numbers never read it.
     */
    lateinit var context: Context

    /** The asset path of the calendar's font; none by default. */
    open fun getTypefacePath(): String? = null

    protected fun dp(value: Int): Int = DensityUtil.dip2px(context, value)

    /**
     * applyDimension scales by the display's font scaling and toInt truncates: at a scale of 1.75,
     * sp(14) is 24.5 and becomes 24.
     */
    protected fun sp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, value.toFloat(), context.resources.displayMetrics
    ).toInt()

    /** Week label colours: every day in the normal colour, Friday (the weekend) in another. */
    protected fun weekLabelColors(normal: Int, friday: Int): SparseIntArray = SparseIntArray().apply {
        // Calendar.SUNDAY is 1 and SATURDAY is 7, so keys 1 to 7 all get the normal colour first.
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) put(day, normal)
        // Must follow the loop, which would otherwise overwrite it; key 6 then ends with the
        // friday colour.
        put(Calendar.FRIDAY, friday)
    }

    /**
     * Recomputed per read, so a changed context or font scale shows on the next read.
     */
    override val calendarViewMonthLabelTextSize: Int get() = sp(16)
    override val calendarViewWeekLabelTextSize: Int get() = sp(12)
    override val calendarViewDayLabelTextSize: Int get() = sp(14)

    override val calendarViewMonthLabelTopPadding: Int get() = dp(16)
    override val calendarViewMonthLabelBottomPadding: Int get() = dp(8)
    override val calendarViewWeekLabelTopPadding: Int get() = dp(8)
    override val calendarViewWeekLabelBottomPadding: Int get() = dp(8)
    override val calendarViewDayLabelVerticalPadding: Int get() = dp(8)

    override val calendarViewShowTwoWeeksInLandscape: Boolean get() = true
    override val calendarViewShowAdjacentMonthDays: Boolean get() = false
    override val calendarViewAnimateSelection: Boolean get() = true
    override val calendarViewAnimationDuration: Int get() = 300
    /**
     * A fresh DecelerateInterpolator on every read, so callers never share one instance.
     */
    override val calendarViewAnimationInterpolator: Interpolator get() = DecelerateInterpolator()

    override val calendarViewDividerThickness: Int get() = dp(1)
    override val calendarViewDividerInsetLeft: Int get() = dp(8)
    override val calendarViewDividerInsetRight: Int get() = dp(8)
    override val calendarViewDividerInsetTop: Int get() = dp(16)
    override val calendarViewDividerInsetBottom: Int get() = dp(16)

    override val calendarViewPaddingLeft: Int get() = dp(8)
    override val calendarViewPaddingRight: Int get() = dp(8)
    override val calendarViewPaddingTop: Int get() = dp(8)
    override val calendarViewPaddingBottom: Int get() = dp(8)

    override val pickedDayBackgroundShapeType: BackgroundShapeType get() = BackgroundShapeType.CIRCLE
    override val pickedDayRoundSquareCornerRadius: Int get() = dp(8)

    /**
     * Counts and a factor, not scaled by density.
     */
    override val calendarViewLoadFactor: Int get() = 5
    override val calendarViewMaxTransitionLength: Int get() = 2
    override val calendarViewTransitionSpeedFactor: Float get() = 0.7f
    override val calendarViewFlingOrientation: PrimeCalendarView.FlingOrientation
        get() = PrimeCalendarView.FlingOrientation.VERTICAL

    /** "month year", the year in Farsi digits. */
    override val calendarViewMonthLabelFormatter: LabelFormatter
        get() = { calendar -> "${calendar.monthName} ${calendar.year.localizeDigits(PERSIAN)}" }

    /** The first letter of the Persian weekday name. */
    override val calendarViewWeekLabelFormatter: LabelFormatter
        get() = { calendar -> WEEKDAY_LETTERS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY] }

    override val calendarViewDeveloperOptionsShowGuideLines: Boolean get() = false

    /**
     * Shared by all themes. WEEKDAY_LETTERS is indexed by DAY_OF_WEEK minus SUNDAY, so Sunday (1)
     * reads index 0 and Saturday (7) index 6; it must keep seven entries in Sunday-first order.
     */
    private companion object {
        val PERSIAN: Locale = Locale.forLanguageTag("fa-IR")

        /** Sunday to Saturday: یکشنبه، دوشنبه، سه‌شنبه، چهارشنبه، پنجشنبه، جمعه، شنبه */
        val WEEKDAY_LETTERS = arrayOf("ی", "د", "س", "چ", "پ", "ج", "ش")
    }
}
