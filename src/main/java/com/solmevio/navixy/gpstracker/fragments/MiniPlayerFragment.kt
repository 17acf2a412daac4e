/*
 * Shows live data for the device chosen in Manager: a speedometer, an animated km/h counter, a
 * Persian calendar date, an ignition icon and a "time ago" text. Position updates come from the
 * activity-scoped MainViewModel. Only entries whose deviceId matches Manager.selectedDeviceId are
 * passed to showDate, showSpeedText and showIgnitionStatus, which rely on views bound in
 * onCreateView. A one-second timer started in onViewCreated refreshes the time-ago text and the
 * date from Manager.selectedDevice until the view is destroyed. Mini player hooks tied to
 * MusicPlayerRemote sit alongside: a progress helper drives onUpdateProgressViews between onResume
 * and onPause, and click and fling handlers skip tracks.
 */
package com.solmevio.navixy.gpstracker.fragments

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import com.aminography.primecalendar.common.toPersian
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.anastr.speedviewlib.ImageSpeedometer
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.extensions.accentColor
import com.solmevio.navixy.gpstracker.extensions.applyColor
import com.solmevio.navixy.gpstracker.extensions.textColorPrimary
import com.solmevio.navixy.gpstracker.extensions.textColorSecondary
import com.solmevio.navixy.gpstracker.fragments.base.AbsMusicServiceFragment2
import com.solmevio.navixy.gpstracker.helper.MusicPlayerRemote
import com.solmevio.navixy.gpstracker.helper.MusicProgressViewUpdateHelper
import com.solmevio.navixy.gpstracker.helper.PlayPauseButtonOnClickHandler
import com.solmevio.navixy.gpstracker.model.pokedexmodel.result.ResultAlarms
import com.solmevio.navixy.gpstracker.util.PersianTimeAgo
import com.solmevio.navixy.gpstracker.util.UnitsConverter
import com.squareup.moshi.Moshi
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlin.math.abs
import ru.bullyboo.text_animation.TextCounter
import timber.log.Timber

/**
 * Acts as the progress helper's callback and as the click listener for the next and previous
 * buttons, on top of the base fragment's service hooks.
 */
class MiniPlayerFragment : AbsMusicServiceFragment2(R.layout.fragment_mini_player), MusicProgressViewUpdateHelper.Callback, View.OnClickListener {

    private lateinit var progressViewUpdateHelper: MusicProgressViewUpdateHelper
    /**
     * Assigned only in onViewCreated. Both onDestroyView and onDestroy cancel it, so neither may
     * run before the view has been created.
     */
    private lateinit var fixedRateTimer: Timer

    private  lateinit var imageSpeedometer: ImageSpeedometer
    private lateinit var rootView : View
    private lateinit var speedTextView: AppCompatTextView
    private lateinit var ignitionStatus : ImageView
    private lateinit var momentsAgoTextView: TextView



    val viewModel: MainViewModel by activityViewModels()

    /**
     * The "#" pattern prints whole numbers without grouping or fraction. showSpeedText and
     * showDate both use it.
     */
    val df = DecimalFormat("#")
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before any onResume, because onResume starts the helper and onPause stops
        // it. This fragment is passed as the callback that receives the progress ticks.
        progressViewUpdateHelper = MusicProgressViewUpdateHelper(this)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.actionNext -> MusicPlayerRemote.playNextSong()
            R.id.actionPrevious -> MusicPlayerRemote.back()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mini_player, container, false).apply {
            // Kept so that showDate can look up its three date views inside this layout.
            this@MiniPlayerFragment.rootView = this
            imageSpeedometer = this.findViewById(R.id.imageSpeedometer)
            speedTextView = this.findViewById(R.id.speedtextview)
            momentsAgoTextView = this.findViewById(R.id.moments_ago)
            ignitionStatus = this.findViewById(R.id.device_ignition_status)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If one update holds several positions for the selected device, each is applied in turn,
        // so the last one is what stays on screen.
        viewModel.wsPositionsLivedata.observe(viewLifecycleOwner){ it ->
            it?.let { received ->
                received.positions?.forEach{item ->
                    if (item.deviceId == Manager.selectedDeviceId){
                        showDate(item.deviceTime)
                        showSpeedText(item.speed)
                        try {
                            if(item.attributes?.result != null){
                                // The attribute text may carry HTML entities. Decoding them first
                                // gives Moshi plain JSON, which it parses leniently into
                                // ResultAlarms.
                                var result = Html.fromHtml(item.attributes?.result, Html.FROM_HTML_MODE_LEGACY).toString()
                                val resultAlarms = Moshi.Builder().build().adapter(ResultAlarms::class.java).lenient().fromJson(result)
                                // The parsed alarm values are only logged at verbose level and not
                                // shown.
                                Timber.v("result2 = ${resultAlarms?.param}")
                                Timber.v("result3 = ${resultAlarms?.config}")
                            }
                        }catch (e : Exception){ e.printStackTrace()}

                        // The icon is updated only when the ignition attribute is present;
                        // otherwise it keeps its last state.
                        item.attributes?.ignition?.let {ignition -> showIgnitionStatus(ignition)}

                    }
                }
            }
        }
        viewModel.wsDevicesLivedata.observe(viewLifecycleOwner){ it ->
            it?.let { received ->
                received.devices?.forEach{item ->
                    if (item.id == Manager.selectedDeviceId){

                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    }
                }
            }
        }







        // The timer runs on its own thread, so each tick posts to the UI thread before touching
        // views. The first tick comes after 1 ms, then one every 1000 ms, keeping the "time ago"
        // text current without new data. It keeps running until onDestroyView cancels it.
        fixedRateTimer = fixedRateTimer("timer", initialDelay = 1L,
            period = 1000) {
            requireActivity().runOnUiThread {
                // The !! below requires lastUpdate to be non-null whenever a device is selected,
                // or the tick throws on the UI thread.
                if (Manager.selectedDevice != null) {
                    momentsAgoTextView.text = PersianTimeAgo.dateTimeStringToTimeAgo(Manager.selectedDevice?.lastUpdate!!)
                    showDate(Manager.selectedDevice?.lastUpdate)
                }
            }
        }
    }

    private fun setUpMiniPlayer() {

        setUpPlayPauseButton()
        val progressBar = requireView().findViewById<CircularProgressIndicator>(R.id.progressBar)
        progressBar.accentColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fixedRateTimer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        fixedRateTimer.cancel()
    }
    var lastSpeedValue = 0
    @SuppressLint("SetTextI18n")
    private fun showSpeedText(speedKnots: Double) {
        imageSpeedometer.speedTo(UnitsConverter.kphFromKnots(speedKnots).toFloat())
        // The value currently on screen is read before it is overwritten, so the counter can start
        // from it. The text must therefore always hold a plain integer.
        val shownSpeed = Integer.parseInt(speedTextView.text.toString())

        // DecimalFormat("#") drops the fraction using half-even rounding: 12.6 becomes "13" and
        // 12.5 becomes "12". The text is in km/h, as the speedometer and the counter are.
        val speedKph = df.format(UnitsConverter.kphFromKnots(speedKnots)).toInt()
        // The final rounded value is written first, so the text is correct even when no animation
        // runs.
        speedTextView.text = "" + speedKph
        // an unchanged speed is not animated
        if (speedKph == lastSpeedValue) {
            return
        } else {
            // The counter animates the text over 700 ms from the previous value to the unrounded
            // new speed. For example, text "40" and a new speed rounding to 52 count up from 40 to
            // about 52.
            TextCounter.newBuilder()
                .setTextView(speedTextView)
                .setType(5)
                .setDuration(700)
                .from(shownSpeed)
                .to(UnitsConverter.kphFromKnots(speedKnots).toFloat())
                .build()
                .start()

                // Set only after an animation starts. Because it starts at 0, the first non-zero
                // speed is always animated.
                lastSpeedValue = speedKph

        }

    }
    private fun showIgnitionStatus(ignited : Boolean){

        // An ignited device gets the primary colour and a Tada shake repeated 3 times. Otherwise
        // it gets the normal control colour and a single fade-in. Each call replays the animation
        // even if the state is unchanged.
        if (ignited) {
            ignitionStatus.setColorFilter(ATHUtil.resolveColor(requireContext(), R.attr.colorPrimary), PorterDuff.Mode.SRC_ATOP)
            YoYo.with(Techniques.Tada)
                .duration(700)
                .repeat(3)
                .playOn(ignitionStatus)
        } else {
            ignitionStatus.setColorFilter(ATHUtil.resolveColor(requireContext(), R.attr.colorControlNormal), PorterDuff.Mode.SRC_ATOP)
            YoYo.with(Techniques.FadeIn)
                .duration(700)
                .playOn(ignitionStatus)
        }
    }
    /**
     * Callers must pass a non-null date, because setting a Calendar's time to null throws.
     */
    fun showDate(date : Date?){

        val cal = Calendar.getInstance().apply {
            this.time = date
        }

        // Converts the Gregorian instant to the Persian calendar, and the three fields below are
        // taken from it.
        val persianCalendar = cal.toPersian()
        val dayofweek = rootView?.findViewById<TextView>(R.id.persian_dayofweek_textview)
        val dayofmonth = rootView?.findViewById<TextView>(R.id.persian_dayofmonth_textview)
        val month = rootView?.findViewById<TextView>(R.id.persian_month_textview)

        // The view named persian_dayofweek_textview gets the day of month,
        // persian_dayofmonth_textview gets the month name, and persian_month_textview gets the
        // year. df prints the numbers as plain digits.
        dayofweek?.text = "" + df.format(persianCalendar.dayOfMonth)
        dayofmonth?.text = persianCalendar.monthName.toString()
        month?.text = "" + df.format(persianCalendar.year)

    }
    private fun setUpPlayPauseButton() {
        requireView().findViewById<AppCompatImageView>(R.id.miniPlayerPlayPauseButton)
            .setOnClickListener(PlayPauseButtonOnClickHandler())
    }
    @SuppressLint("SetTextI18n")
    private fun updateSongTitle() {
        // Builds "title • artist", with the title in the primary text colour and the artist in the
        // secondary one.
        val songTitleBuilder = SpannableStringBuilder()
        val song = MusicPlayerRemote.currentSong
        val songTitle = SpannableString(song.title)
        songTitle.setSpan(ForegroundColorSpan(textColorPrimary()), 0, songTitle.length, 0)

            val artistName = SpannableString(song.artistName)
            artistName.setSpan(ForegroundColorSpan(textColorSecondary()), 0, artistName.length, 0)
            songTitleBuilder.append(songTitle)
                .append(" • ")
                .append(artistName)

        requireView().findViewById<MaterialTextView>(R.id.miniPlayerTitle).isSelected = true
        requireView().findViewById<MaterialTextView>(R.id.miniPlayerTitle).text = songTitleBuilder
    }
    override fun onUpdateProgressViews(progress: Int, total: Int) {
        // The maximum is set before animating, so the new progress is measured against the current
        // track length.
        requireView().findViewById<ProgressBar>(R.id.progressBar).max = total
        // With a single target value, ObjectAnimator starts from the bar's current progress. It
        // eases toward the new value over one second instead of jumping.
        val animator = ObjectAnimator.ofInt(requireView().findViewById<CircularProgressIndicator>(R.id.progressBar), "progress", progress)
        animator.duration = 1000
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    override fun onResume() {
        super.onResume()

        // Progress callbacks run only while the fragment is resumed.
        progressViewUpdateHelper.start()
    }

    override fun onPause() {
        super.onPause()
        progressViewUpdateHelper.stop()
    }

    protected fun updatePlayPauseDrawableState() {
        // Shows the pause icon while playing and the play icon otherwise, so the icon names the
        // action a tap will take.
        if (MusicPlayerRemote.isPlaying) {
            requireView().findViewById<AppCompatImageView>(R.id.miniPlayerPlayPauseButton)
                .setImageResource(R.drawable.ic_pause)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.miniPlayerPlayPauseButton)
                .setImageResource(R.drawable.ic_play_arrow)
        }
    }
    /**
     * A touch listener that turns horizontal flings into track changes. Attach it to a view with
     * setOnTouchListener.
     */
    class FlingPlayBackController(context: Context) : View.OnTouchListener {
        private val gestureDetector = GestureDetector(context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Only flings that are more horizontal than vertical count. Swiping left
                    // (negative velocityX) plays the next song, and swiping right plays the
                    // previous one.
                    if (abs(velocityX) > abs(velocityY)) {
                        if (velocityX < 0) {
                            MusicPlayerRemote.playNextSong()
                            return true
                        } else if (velocityX > 0) {
                            MusicPlayerRemote.playPreviousSong()
                            return true
                        }
                    }
                    // Vertical flings and zero horizontal speed return false, leaving the gesture
                    // unconsumed.
                    return false
                }
            })

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent) = gestureDetector.onTouchEvent(event)
    }
    /**
     * Tints the circular progress bar with the given colour, such as a palette colour taken from
     * artwork.
     */
    fun updateProgressBar(paletteColor: Int) {
        requireView().findViewById<CircularProgressIndicator>(R.id.progressBar).applyColor(paletteColor)
    }

}
