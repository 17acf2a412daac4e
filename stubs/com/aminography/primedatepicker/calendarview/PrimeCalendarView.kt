// Stand-in for PrimeDatePicker's com.aminography.primedatepicker.calendarview.PrimeCalendarView
// (not served by the registry): a month grid of the civil or Persian calendar; a tap picks a day
// between minDateCalendar and maxDateCalendar and tells the OnDayPickedListener; a fling along
// flingOrientation shows the next or previous month.
package com.aminography.primedatepicker.calendarview

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.common.CalendarFactory
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primecalendar.common.localizeDigits
import com.aminography.primedatepicker.common.BackgroundShapeType
import com.aminography.primedatepicker.common.OnDayPickedListener
import com.aminography.primedatepicker.common.PickType
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class PrimeCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class FlingOrientation { VERTICAL, HORIZONTAL }

    private val density = resources.displayMetrics.density
    private fun dp(value: Int) = (value * density).roundToInt()
    private fun sp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), resources.displayMetrics).roundToInt()
    private fun <T> redraw(initial: T) = Delegates.observable(initial) { _, _, _ ->
        requestLayout()
        invalidate()
    }

    private var listener: OnDayPickedListener? = null
    private var shownYear = 0
    private var shownMonth = 0
    private var selection = 1f

    /** The calendar of the grid; the Persian one starts its weeks on Saturday and runs right to left. */
    var calendarType: CalendarType = CalendarType.CIVIL
        set(value) {
            field = value
            showMonthOf(pickedSingleDayCalendar ?: CalendarFactory.newInstance(value))
        }

    /**
     * Only NOTHING and SINGLE can be set here, so a tap picks one day at most; in PrimeDatePicker
     * this also takes range and multiple picks.
     */
    var pickType: PickType = PickType.NOTHING

    /** The picked day: its month is shown, and the listener is told. */
    var pickedSingleDayCalendar: PrimeCalendar? = null
        set(value) {
            field = value
            if (value != null) {
                showMonthOf(value)
                if (animateSelection) {
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = animationDuration.toLong()
                        interpolator = animationInterpolator
                        addUpdateListener {
                            selection = it.animatedValue as Float
                            invalidate()
                        }
                    }.start()
                }
            }
            invalidate()
            listener?.onDayPicked(pickType, value, null, null, emptyList())
        }

    var minDateCalendar: PrimeCalendar? by redraw<PrimeCalendar?>(null)
    var maxDateCalendar: PrimeCalendar? by redraw<PrimeCalendar?>(null)

    var typeface: Typeface? by redraw<Typeface?>(null)

    var monthLabelTextColor: Int by redraw(Color.BLACK)

    /** Week label colours by java.util.Calendar day of week; a day not in it takes dayLabelTextColor. */
    var weekLabelTextColors: SparseIntArray? by redraw<SparseIntArray?>(SparseIntArray())
    var dayLabelTextColor: Int by redraw(0xff212121.toInt())
    var todayLabelTextColor: Int by redraw(0xff1e88e5.toInt())
    var pickedDayLabelTextColor: Int by redraw(Color.WHITE)

    /** Kept as set: a single pick has no range. */
    var pickedDayInRangeLabelTextColor: Int = Color.WHITE
    var pickedDayBackgroundColor: Int by redraw(0xff1e88e5.toInt())

    /** Kept as set: a single pick has no range. */
    var pickedDayInRangeBackgroundColor: Int = 0xff90caf9.toInt()
    var disabledDayLabelTextColor: Int by redraw(0xffbdbdbd.toInt())
    var adjacentMonthDayLabelTextColor: Int by redraw(0xff9e9e9e.toInt())
    var dividerColor: Int by redraw(0xffe0e0e0.toInt())

    /** Text sizes and paddings in px. */
    var monthLabelTextSize: Int by redraw(sp(16))
    var weekLabelTextSize: Int by redraw(sp(14))
    var dayLabelTextSize: Int by redraw(sp(14))
    var monthLabelTopPadding: Int by redraw(dp(16))
    var monthLabelBottomPadding: Int by redraw(dp(8))
    var weekLabelTopPadding: Int by redraw(dp(8))
    var weekLabelBottomPadding: Int by redraw(dp(8))
    var dayLabelVerticalPadding: Int by redraw(dp(8))

    /** Kept as set: the grid always shows the whole month. */
    var showTwoWeeksInLandscape: Boolean = false
    var showAdjacentMonthDays: Boolean by redraw(false)

    /** The picked day's background grows over animationDuration (ms) with animationInterpolator. */
    var animateSelection: Boolean = false
    var animationDuration: Int = 300
    var animationInterpolator: TimeInterpolator = OvershootInterpolator()

    /** The line under the week labels and the space around it, in px. */
    var dividerThickness: Int by redraw(dp(1))
    var dividerInsetLeft: Int by redraw(0)
    var dividerInsetRight: Int by redraw(0)
    var dividerInsetTop: Int by redraw(0)
    var dividerInsetBottom: Int by redraw(0)

    /** Space around the month label, week labels and grid, in px, inside the view's padding. */
    var elementPaddingLeft: Int by redraw(0)
    var elementPaddingRight: Int by redraw(0)
    var elementPaddingTop: Int by redraw(0)
    var elementPaddingBottom: Int by redraw(0)

    var pickedDayBackgroundShapeType: BackgroundShapeType by redraw(BackgroundShapeType.CIRCLE)
    var pickedDayRoundSquareCornerRadius: Int by redraw(dp(8))

    /** Kept as set: they tune a scrolling list of months; here a fling moves one month. */
    var loadFactor: Int = 5
    var maxTransitionLength: Int = 2
    var transitionSpeedFactor: Float = 1f

    var flingOrientation: FlingOrientation = FlingOrientation.VERTICAL

    /** The month label, from the first day of the shown month. */
    var monthLabelFormatter: (PrimeCalendar) -> String by redraw({ day: PrimeCalendar ->
        "${day.monthName} ${day.year}".localizeDigits(day.locale())
    })

    /** A week label, from a day of that week day. */
    var weekLabelFormatter: (PrimeCalendar) -> String by redraw({ day: PrimeCalendar -> day.weekDayName.take(1) })

    /** Outlines every label and cell. */
    var developerOptionsShowGuideLines: Boolean by redraw(false)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val guidePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0x80ff0000.toInt()
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            return pickAt(e.x, e.y)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val forward = if (flingOrientation == FlingOrientation.HORIZONTAL) {
                if (abs(velocityX) <= abs(velocityY)) return false
                (velocityX < 0) != isRtl()
            } else {
                if (abs(velocityY) <= abs(velocityX)) return false
                velocityY < 0
            }
            return goToMonth(if (forward) 1 else -1)
        }
    })

    init {
        showMonthOf(CalendarFactory.newInstance(calendarType))
    }

    fun setOnDayPickedListener(listener: OnDayPickedListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun performClick(): Boolean = super.performClick()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(dp(320), widthMeasureSpec),
            resolveSize((gridTop() + 6 * rowHeight() + elementPaddingBottom + paddingBottom).roundToInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPaint.typeface = typeface
        val left = (paddingLeft + elementPaddingLeft).toFloat()
        val right = (width - paddingRight - elementPaddingRight).toFloat()
        val cellWidth = (right - left) / 7

        // month label
        var top = (paddingTop + elementPaddingTop + monthLabelTopPadding).toFloat()
        drawLabel(canvas, monthLabelFormatter(firstOfMonth()), (left + right) / 2, top, right - left,
            monthLabelTextSize, monthLabelTextColor)

        // week labels, from the first row of the grid
        top += monthLabelTextSize + monthLabelBottomPadding + weekLabelTopPadding
        val days = gridDays()
        for (column in 0 until 7) {
            val day = days[column]
            val color = weekLabelTextColors?.get(day.get(Calendar.DAY_OF_WEEK), dayLabelTextColor) ?: dayLabelTextColor
            drawLabel(canvas, weekLabelFormatter(day), columnCenter(column, left, cellWidth), top, cellWidth,
                weekLabelTextSize, color)
        }

        // divider
        top += weekLabelTextSize + weekLabelBottomPadding + dividerInsetTop
        fillPaint.color = dividerColor
        canvas.drawRect(left + dividerInsetLeft, top, right - dividerInsetRight, top + dividerThickness, fillPaint)

        // days
        val gridTop = gridTop()
        val rowHeight = rowHeight()
        val today = CalendarFactory.newInstance(calendarType).epochDay
        val picked = pickedSingleDayCalendar?.epochDay
        for ((index, day) in days.withIndex()) {
            val inMonth = day.get(Calendar.MONTH) == shownMonth
            if (!inMonth && !showAdjacentMonthDays) continue
            val cx = columnCenter(index % 7, left, cellWidth)
            val cellTop = gridTop + (index / 7) * rowHeight
            val cy = cellTop + rowHeight / 2
            val epochDay = day.epochDay
            val color = when {
                epochDay == picked -> {
                    drawPickedBackground(canvas, cx, cy, min(cellWidth, rowHeight) / 2 * selection)
                    pickedDayLabelTextColor
                }
                !isEnabled(epochDay) -> disabledDayLabelTextColor
                !inMonth -> adjacentMonthDayLabelTextColor
                epochDay == today -> todayLabelTextColor
                else -> dayLabelTextColor
            }
            drawLabel(canvas, day.dayOfMonth.localizeDigits(day.locale()), cx, cellTop + dayLabelVerticalPadding,
                cellWidth, dayLabelTextSize, color)
            if (developerOptionsShowGuideLines) {
                canvas.drawRect(cx - cellWidth / 2, cellTop, cx + cellWidth / 2, cellTop + rowHeight, guidePaint)
            }
        }
    }

    private fun drawLabel(canvas: Canvas, text: String, centerX: Float, top: Float, width: Float, size: Int, color: Int) {
        textPaint.textSize = size.toFloat()
        textPaint.color = color
        val baseline = top + size / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, centerX, baseline, textPaint)
        if (developerOptionsShowGuideLines) canvas.drawRect(centerX - width / 2, top, centerX + width / 2, top + size, guidePaint)
    }

    private fun drawPickedBackground(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        fillPaint.color = pickedDayBackgroundColor
        if (pickedDayBackgroundShapeType == BackgroundShapeType.CIRCLE) {
            canvas.drawCircle(cx, cy, radius, fillPaint)
        } else {
            val corner = pickedDayRoundSquareCornerRadius * selection
            canvas.drawRoundRect(RectF(cx - radius, cy - radius, cx + radius, cy + radius), corner, corner, fillPaint)
        }
    }

    private fun isRtl() = calendarType == CalendarType.PERSIAN

    private fun columnCenter(column: Int, left: Float, cellWidth: Float): Float =
        left + ((if (isRtl()) 6 - column else column) + 0.5f) * cellWidth

    private fun rowHeight(): Float = (dayLabelTextSize + 2 * dayLabelVerticalPadding).toFloat()

    private fun gridTop(): Float = (paddingTop + elementPaddingTop + monthLabelTopPadding + monthLabelTextSize +
            monthLabelBottomPadding + weekLabelTopPadding + weekLabelTextSize + weekLabelBottomPadding +
            dividerInsetTop + dividerThickness + dividerInsetBottom).toFloat()

    private fun firstOfMonth(): PrimeCalendar = PrimeCalendar.of(calendarType, shownYear, shownMonth, 1)

    /** The 42 days of the six grid rows, from the week day that starts the week. */
    private fun gridDays(): List<PrimeCalendar> {
        val first = firstOfMonth()
        val weekStart = if (isRtl()) Calendar.SATURDAY else Calendar.SUNDAY
        val offset = Math.floorMod(first.get(Calendar.DAY_OF_WEEK) - weekStart, 7)
        return (0 until 42).map { index ->
            PrimeCalendar.of(calendarType, shownYear, shownMonth, 1).apply { set(Calendar.DAY_OF_MONTH, 1 + index - offset) }
        }
    }

    private fun isEnabled(epochDay: Long): Boolean =
        (minDateCalendar?.let { epochDay >= it.epochDay } ?: true) && (maxDateCalendar?.let { epochDay <= it.epochDay } ?: true)

    private fun pickAt(x: Float, y: Float): Boolean {
        if (pickType == PickType.NOTHING) return false
        val left = (paddingLeft + elementPaddingLeft).toFloat()
        val cellWidth = (width - paddingRight - elementPaddingRight - left) / 7
        val row = ((y - gridTop()) / rowHeight()).toInt()
        var column = ((x - left) / cellWidth).toInt()
        if (y < gridTop() || x < left || row !in 0 until 6 || column !in 0 until 7) return false
        if (isRtl()) column = 6 - column
        val day = gridDays()[row * 7 + column]
        if (day.get(Calendar.MONTH) != shownMonth && !showAdjacentMonthDays) return false
        if (!isEnabled(day.epochDay)) return false
        pickedSingleDayCalendar = day
        return true
    }

    /** Shows the month `by` months away, unless it lies wholly outside the allowed dates. */
    private fun goToMonth(by: Int): Boolean {
        val first = firstOfMonth().apply { set(Calendar.MONTH, shownMonth + by) }
        val last = PrimeCalendar.of(calendarType, first.year, first.get(Calendar.MONTH), 1).apply {
            set(Calendar.DAY_OF_MONTH, monthLength(first.year, first.get(Calendar.MONTH)))
        }
        if (maxDateCalendar?.let { first.epochDay > it.epochDay } == true) return false
        if (minDateCalendar?.let { last.epochDay < it.epochDay } == true) return false
        showMonthOf(first)
        return true
    }

    private fun showMonthOf(day: PrimeCalendar) {
        val inType = PrimeCalendar(calendarType, day.time.time)
        shownYear = inType.year
        shownMonth = inType.get(Calendar.MONTH)
        invalidate()
    }
}
