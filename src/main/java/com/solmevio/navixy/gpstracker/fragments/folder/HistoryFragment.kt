/*
 * Shows a Persian-calendar day picker and a driving summary for the currently selected device on
 * the picked day. onCreateView inflates the layout and finds the views through initViews, applies
 * a light or dark calendar theme with a twelve-month date range, and then sets the picker options.
 * Picking a day stores it in selectedDate and asks MainViewModel for a summary covering that whole
 * day. The summaryLiveData observer set up in onViewCreated fills four text fields from the first
 * summary entry. The route button sends selectedDate to HistoryActivity.
 */
package com.solmevio.navixy.gpstracker.fragments.folder

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.common.CalendarFactory
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.aminography.primedatepicker.common.OnDayPickedListener
import com.aminography.primedatepicker.common.PickType
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.HistoryActivity
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.extensions.getGeneralThemeValue
import com.solmevio.navixy.gpstracker.fragments.folder.theme.HistoryCalendarDarkThemeFactory
import com.solmevio.navixy.gpstracker.fragments.folder.theme.HistoryCalendarLightThemeFactory
import com.solmevio.navixy.gpstracker.fragments.folder.theme.abs.CalendarViewTheme
import com.solmevio.navixy.gpstracker.fragments.folder.theme.base.ThemeFactory
import com.solmevio.navixy.gpstracker.util.UnitsConverter
import com.solmevio.navixy.gpstracker.util.theme.ThemeMode
import com.solmevio.navixy.gpstracker.views.BreadCrumbLayout
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.DateTime
import timber.log.Timber
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

/**
 * Serves as its own OnDayPickedListener; onCreateView registers it on the calendar view.
 */
@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment(R.layout.fragment_folder2),
    OnDayPickedListener {
    /**
     * Set in initViews during onCreateView and dereferenced with !! in setUpTitle, so onCreateView
     * must run before onViewCreated.
     */
    private var appNameText: TextView? = null

    private var toolbar: Toolbar? = null
    private var breadCrumbs: BreadCrumbLayout? = null
    val viewModel: MainViewModel by viewModels()
    var rootView: View? = null
    /**
     * These lateinit views are only assigned in onViewCreated, before the observer that writes to
     * them is registered; touching them earlier throws.
     */
    lateinit var ditanceText: MaterialTextView
    lateinit var ignitionTime: MaterialTextView
    lateinit var maxSpeedText: MaterialTextView
    lateinit var avgSpeedText: MaterialTextView
    lateinit var seeRouteButton: MaterialButton
    private var primeCalendarView: PrimeCalendarView? = null
    private var selectedDayTextView: TextView? = null
    /**
     * Null until the first onDayPicked call; the route button forwards its epoch milliseconds, or
     * null if no day has been picked yet.
     */
    var selectedDate: Date? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it, because the fragment's container attaches
        // the returned view.
        val rootView = inflater.inflate(R.layout.fragment_folder2, container, false)
        initViews(rootView)
        // Both branches pass the same font path and differ only in the dark flag. The factory gets
        // the fragment's context before applyCalendarViewTheme reads its values.
        if (getGeneralThemeValue(requireActivity()) == ThemeMode.DARK) {
            getDefaultTheme("fonts/iran_sans.ttf", true).apply {
                this.context = requireContext()
            }.let {
                applyCalendarViewTheme(it)
            }
        } else {
            getDefaultTheme("fonts/iran_sans.ttf", false).apply {
                this.context = requireContext()
            }.let {
                applyCalendarViewTheme(it)
            }
        }
        // These settings run after the theme is applied, so flingOrientation and animateSelection
        // here replace the values the theme set in applyCalendarViewTheme.
        primeCalendarView!!.run {
            setOnDayPickedListener(this@HistoryFragment)
            calendarType = CalendarType.PERSIAN
            flingOrientation = PrimeCalendarView.FlingOrientation.HORIZONTAL
            pickType = PickType.SINGLE
            animateSelection = true
            typeface =
                Typeface.createFromAsset(
                    requireActivity().assets,
                    "fonts/iran_sans.ttf"
                )
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpTitle()
        ditanceText = view.findViewById(R.id.summary_distance_value)
        ignitionTime = view.findViewById(R.id.summary_ignition_value)
        maxSpeedText = view.findViewById(R.id.summary_max_speed_value)
        avgSpeedText = view.findViewById(R.id.summary_avg_speed_value)
        seeRouteButton = view.findViewById(R.id.btn_see_route)
        // Only the first summary entry is shown. An empty list leaves the previous text in place,
        // and a null emission throws at the !! below.
        viewModel.summaryLiveData.observe(viewLifecycleOwner) {
            Timber.v("summary report:${it?.toString()}")
            // "#,###.00" groups thousands and always prints two decimals with no forced integer
            // digit, so 12.5 shows as 12.50 and 0.5 as .50.
            val df = DecimalFormat("#,###.00")
            if (it!!.isNotEmpty()) {
                ditanceText.text =
                    "${df.format(it.first()?.distance!! / 1000)} کیلومتر"
                YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .playOn(ditanceText)

                // "###" prints whole numbers only. It is shared by the engine time and both speed
                // fields below.
                val formatter = DecimalFormat("###")
                ignitionTime.text =
                    "${formatter.format(it.first()?.engineHours!! / 60000)} دقیقه"
                YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .playOn(ignitionTime)

                maxSpeedText.text =
                    "${formatter.format(UnitsConverter.kphFromKnots(it.first()?.maxSpeed!!).toFloat())} km/h"
                YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .playOn(maxSpeedText)

                avgSpeedText.text =
                    "${formatter.format(UnitsConverter.kphFromKnots(it.first()?.averageSpeed!!))} km/h"
                YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .playOn(avgSpeedText)
            }
        }
        seeRouteButton.setOnClickListener {

            val intent = Intent(requireActivity(), HistoryActivity::class.java)
            // The extra is stored under the key "date" and holds the picked day as epoch
            // milliseconds.
            intent.putExtra("date", selectedDate?.time)
            startActivity(intent)
        }
    }

    private fun setUpTitle() {


        // Masking with 0x00FFFFFF drops the alpha byte so "%06X" gives exactly six hex digits, for
        // example 0xFF2196F3 becomes "#2196F3".
        var color =
            ThemeStore.accentColor(requireContext()) and 0x00FFFFFF
        val hexColor = String.format("#%06X", color)

        // The title text is wrapped in a span whose inline style carries that color, and the span
        // is parsed in compact HTML mode.
        val titleAppName = HtmlCompat.fromHtml(
            "<span  style='color:" + hexColor + ";'>" + "تاریخچه" + "</span>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        appNameText!!.setText(titleAppName)
    }

    /**
     * The mini player is hidden on resume and shown again on pause, so it stays hidden only while
     * this fragment is resumed.
     */
    override fun onResume() {
        super.onResume()

        getMainActivity().hideMiniPalayer()
    }

    override fun onPause() {
        super.onPause()
        getMainActivity().showMiniPalayer()

    }

    /**
     * darkLight set to true selects the dark factory. Either anonymous subclass returns the
     * typefacePath argument in place of its default font path.
     */
    private fun getDefaultTheme(
        typefacePath: String,
        darkLight: Boolean
    ): ThemeFactory {
        // We make a custom theme here that extends the CalendarViewTheme class, and overrides the
        // typefacePath to point to a new location.
        return if (!darkLight) {
            object : HistoryCalendarLightThemeFactory() {
                override fun getTypefacePath(): String {
                    return typefacePath
                }
            }
        } else
            object : HistoryCalendarDarkThemeFactory() {
                override fun getTypefacePath(): String {
                    return typefacePath
                }
            }
    }

    /**
     * Copies every visual property from the theme onto the calendar view. It then sets the
     * selectable range and the initially picked day, which do not depend on the theme.
     */
    private fun applyCalendarViewTheme(calendarViewTheme: CalendarViewTheme) {
        primeCalendarView?.run {
            setBackgroundColor(calendarViewTheme.calendarViewBackgroundColor)

            monthLabelTextColor = calendarViewTheme.calendarViewMonthLabelTextColor
            weekLabelTextColors = calendarViewTheme.calendarViewWeekLabelTextColors
            dayLabelTextColor = calendarViewTheme.calendarViewDayLabelTextColor
            todayLabelTextColor = calendarViewTheme.calendarViewTodayLabelTextColor
            pickedDayLabelTextColor = calendarViewTheme.calendarViewPickedDayLabelTextColor
            pickedDayInRangeLabelTextColor = calendarViewTheme.calendarViewPickedDayInRangeLabelTextColor
            pickedDayBackgroundColor = calendarViewTheme.calendarViewPickedDayBackgroundColor
            pickedDayInRangeBackgroundColor =
                calendarViewTheme.calendarViewPickedDayInRangeBackgroundColor
            disabledDayLabelTextColor = calendarViewTheme.calendarViewDisabledDayLabelTextColor
            adjacentMonthDayLabelTextColor =
                calendarViewTheme.calendarViewAdjacentMonthDayLabelTextColor
            dividerColor = calendarViewTheme.calendarViewDividerColor

            monthLabelTextSize = calendarViewTheme.calendarViewMonthLabelTextSize
            weekLabelTextSize = calendarViewTheme.calendarViewWeekLabelTextSize
            dayLabelTextSize = calendarViewTheme.calendarViewDayLabelTextSize

            monthLabelTopPadding = calendarViewTheme.calendarViewMonthLabelTopPadding
            monthLabelBottomPadding = calendarViewTheme.calendarViewMonthLabelBottomPadding
            weekLabelTopPadding = calendarViewTheme.calendarViewWeekLabelTopPadding
            weekLabelBottomPadding = calendarViewTheme.calendarViewWeekLabelBottomPadding
            dayLabelVerticalPadding = calendarViewTheme.calendarViewDayLabelVerticalPadding

            showTwoWeeksInLandscape = calendarViewTheme.calendarViewShowTwoWeeksInLandscape
            showAdjacentMonthDays = calendarViewTheme.calendarViewShowAdjacentMonthDays
            animateSelection = calendarViewTheme.calendarViewAnimateSelection
            animationDuration = calendarViewTheme.calendarViewAnimationDuration
            animationInterpolator = calendarViewTheme.calendarViewAnimationInterpolator

            dividerThickness = calendarViewTheme.calendarViewDividerThickness
            dividerInsetLeft = calendarViewTheme.calendarViewDividerInsetLeft
            dividerInsetRight = calendarViewTheme.calendarViewDividerInsetRight
            dividerInsetTop = calendarViewTheme.calendarViewDividerInsetTop
            dividerInsetBottom = calendarViewTheme.calendarViewDividerInsetBottom

            elementPaddingLeft = calendarViewTheme.calendarViewPaddingLeft
            elementPaddingRight = calendarViewTheme.calendarViewPaddingRight
            elementPaddingTop = calendarViewTheme.calendarViewPaddingTop
            elementPaddingBottom = calendarViewTheme.calendarViewPaddingBottom

            pickedDayBackgroundShapeType = calendarViewTheme.pickedDayBackgroundShapeType
            pickedDayRoundSquareCornerRadius =
                calendarViewTheme.pickedDayRoundSquareCornerRadius

            loadFactor = calendarViewTheme.calendarViewLoadFactor
            maxTransitionLength = calendarViewTheme.calendarViewMaxTransitionLength
            transitionSpeedFactor = calendarViewTheme.calendarViewTransitionSpeedFactor
            flingOrientation = calendarViewTheme.calendarViewFlingOrientation

            monthLabelFormatter = calendarViewTheme.calendarViewMonthLabelFormatter
            weekLabelFormatter = calendarViewTheme.calendarViewWeekLabelFormatter

            developerOptionsShowGuideLines =
                calendarViewTheme.calendarViewDeveloperOptionsShowGuideLines
        }

        // Setting some themeCalendarView independent stuff.
        val maxDate = CalendarFactory.newInstance(CalendarType.PERSIAN).apply {
            set(Calendar.MONTH, get(Calendar.MONTH) + 0)
        }
        // The range runs from twelve Persian months before now up to the current moment, because
        // the maximum's month is left unchanged.
        val minDate = CalendarFactory.newInstance(CalendarType.PERSIAN)
            .apply { set(Calendar.MONTH, get(Calendar.MONTH) - 12) }
        // Today is preselected as the single picked day.
        primeCalendarView?.run {
            maxDateCalendar = maxDate
            minDateCalendar = minDate
            pickedSingleDayCalendar =
                CalendarFactory.newInstance(CalendarType.PERSIAN)
        }
    }

    /**
     * Looks up every view that onCreateView and setUpTitle need, so it has to run before either of
     * them uses these fields.
     */
    private fun initViews(view: View) {
        breadCrumbs = view.findViewById(R.id.breadCrumbs)
        toolbar = view.findViewById(R.id.toolbar)
        appNameText = view.findViewById(R.id.apptitle)
        primeCalendarView = view.findViewById(R.id.calendarView)
        selectedDayTextView = view.findViewById(R.id.selected_day)
    }

    /**
     * Only singleDay is read, since the calendar is set to PickType.SINGLE in onCreateView.
     */
    override fun onDayPicked(
        pickType: PickType,
        singleDay: PrimeCalendar?,
        startDay: PrimeCalendar?,
        endDay: PrimeCalendar?,
        multipleDays: List<PrimeCalendar>
    ) {
        val selectedTime = singleDay?.toCivil()
        this.selectedDate = singleDay?.time

        // The label shows the Persian long date, the civil long date and the raw Date text on
        // separate lines.
        selectedDayTextView?.text = singleDay?.longDateString +
                "  \n " +
                selectedTime?.longDateString +
                "\n" +
                singleDay?.time.toString()

        // If singleDay is null, Joda treats the null instant as the current time, so the window
        // falls on today.
        val beginDateTime = DateTime(singleDay?.time)
        // Create DateTime object with beginning and end date times
        val deviceId = Manager.selectedDeviceId.toLong()
        // The window is the picked day in the default time zone, half-open at midnight. A pick at
        // 14:30 gives 00:00 of that day to 00:00 of the next. Adding a day before taking the start
        // of day keeps the end at midnight even when the day is longer or shorter than 24 hours.
        val fromTime = beginDateTime.withTimeAtStartOfDay().toDate()
        val toTime = beginDateTime.plusDays(1).withTimeAtStartOfDay().toDate()
        // The result arrives through summaryLiveData, which the observer registered in
        // onViewCreated renders.
        viewModel.getSummary(deviceId, fromTime, toTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The simple class name, usable as a tag when adding this fragment.
         */
        val TAG: String = HistoryFragment::class.java.simpleName
    }
}
