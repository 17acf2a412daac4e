package com.solmevio.navixy.gpstracker.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.aminography.primecalendar.common.CalendarFactory
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.di.NetworkModule
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Stop
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import java.text.DecimalFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StandInServer

/** The History tab's day summary, the day's route (HistoryActivity) and the day's events (EventsActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every local day, noon and clock time in these tests is taken in this zone.
     */
    private val zone = ZoneId.systemDefault()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Each test gets a fresh server, so events pushed in one test never reach another.
        server = StandInServer(StandInServer.SAMPLE_DATA).start()
        System.setProperty(ServerAddress.PROPERTY, server.url)
        // the stored token of the sample user, and the session the main screen opens with it
        PreferenceUtil.setUserToken(TOKEN)
        // The client is built from the same module providers the app uses (OkHttp, Moshi,
        // Retrofit, service), here only to open the session.
        val client = NetworkModule.providePokedexClient(NetworkModule.providePokedexService(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app), NetworkModule.provideMoshi())))
        // runBlocking holds setUp until the session request has finished.
        runBlocking { client.addSession(TOKEN) }
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The paused flag is global Robolectric state, so it is reset even after tests that never
        // set it.
        ShadowChoreographer.setPaused(false)
        System.clearProperty(ServerAddress.PROPERTY)
    }

    @Test
    fun historyTabShowsThePickedDaysSummaryAndOpensItsRoute() {
        // Device 1 becomes the default vehicle, which the wait below checks for in
        // Manager.selectedDeviceId.
        PreferenceUtil.defaultVehicleId = 1
        // The day of sample position 3's fixTime in the system zone is the day that every check
        // below covers.
        val day = localDay(server.positions().first { it["id"] == 3L }["fixTime"])
        val positions = dayPositions(day)
        // the main screen as the app starts it (frames wait for the clock: its socket bars animate without end)
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.history
        // Waits for the History view's calendar and for device 1 to be the selected device.
        until { main.findViewById<PrimeCalendarView>(R.id.calendarView) != null && Manager.selectedDeviceId == 1 }

        // Noon is twelve hours from either edge of the local day, so the picked moment stays on
        // that date in the system zone.
        val date = noonOf(day)
        main.findViewById<PrimeCalendarView>(R.id.calendarView).pickedSingleDayCalendar =
            CalendarFactory.newInstance(CalendarType.PERSIAN).apply { time = Date(date) }
        val distance = main.findViewById<TextView>(R.id.summary_distance_value)
        // An empty distance text means the summary has not arrived yet.
        until { distance.text.isNotEmpty() }

        // the summary of that day's positions only: metres, engine ms and knots as the server sums them
        fun attr(p: Map<String, Any?>, key: String) = ((p["attributes"] as Map<*, *>)[key] as Number).toDouble()
        // This is a cumulative attribute's last value minus its first, rounded to two decimals.
        // For example, 1234.567 − 1000.0 = 234.567; times 100 is 23456.7, which rounds to 23457,
        // giving 234.57.
        fun between(key: String) = Math.round((attr(positions.last(), key) - attr(positions.first(), key)) * 100) / 100.0
        // Times 1.852 turns knots into km/h, so 10 becomes 18.52.
        val speeds = positions.map { (it["speed"] as Number).toDouble() * 1.852 }
        // The pattern has no fraction digits, so 18.52 shows as 19.
        val whole = DecimalFormat("###")
        // Metres are divided by 1000 and shown with grouping and two decimals, so 12345.67 m gives
        // 12.35 before the unit word.
        assertEquals("${DecimalFormat("#,###.00").format(between("totalDistance") / 1000)} کیلومتر", distance.text.toString())
        // Milliseconds divided by 60000 give minutes, so 5400000 gives 90.
        assertEquals("${whole.format(between("hours") / 60000)} دقیقه",
            main.findViewById<TextView>(R.id.summary_ignition_value).text.toString())
        // The maximum is formatted as a Float, while the average below stays a Double.
        assertEquals("${whole.format(speeds.max().toFloat())} km/h",
            main.findViewById<TextView>(R.id.summary_max_speed_value).text.toString())
        assertEquals("${whole.format(speeds.average())} km/h",
            main.findViewById<TextView>(R.id.summary_avg_speed_value).text.toString())

        // "see route" opens the route of the picked day
        main.findViewById<View>(R.id.btn_see_route).performClick()
        // nextStartedActivity removes each recorded Intent and returns null when none is left,
        // which ends the sequence. first skips any other started activity and throws if
        // HistoryActivity never started.
        val route = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component!!.className == HistoryActivity::class.java.name }
        // The default 0 makes a missing extra fail the check rather than match it.
        assertEquals(date, route.getLongExtra("date", 0))
    }

    @Test
    fun routeScreenDrawsTheDaysRouteWithItsStops() {
        Manager.selectedDeviceId = 1
        val day = localDay(server.positions().first { it["id"] == 3L }["fixTime"])
        val positions = dayPositions(day)
        val speeds = positions.map { (it["speed"] as Number).toDouble() }
        // Counts the starts of zero-speed runs. Speeds 0, 5, 0, 0, 3, 0 start runs at indices 0, 2
        // and 5, so three stops are expected.
        val stillRuns = speeds.indices.count { speeds[it] == 0.0 && (it == 0 || speeds[it - 1] > 0.0) }

        val date = noonOf(day)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java,
            Intent(app, HistoryActivity::class.java).putExtra("date", date)).setup().get()
        val fragment = activity.playerFragment
        // The map counts as ready only when its polyline holds every position of the day and an
        // arrow marker tagged with a Position exists.
        until {
            val map = fragment.mMap
            map != null && map.polylines.firstOrNull()?.points?.size == positions.size && map.markers.any { it.tag is Position }
        }
        val map = fragment.mMap!!

        // The point order must follow the fix-time order of dayPositions.
        assertEquals(positions.map { LatLng((it["latitude"] as Number).toDouble(), (it["longitude"] as Number).toDouble()) }, map.polylines.single().points)
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.waiting_route_progress_bar).visibility)

        val stops = map.markers.filter { it.tag is Stop }
        // Each zero-speed run counted above must give exactly one stop marker.
        assertEquals(stillRuns, stops.size)
        for (marker in stops) {
            val stop = marker.tag as Stop
            assertEquals(1L, stop.deviceId)
            // Each stop's start, in the system zone, falls on the picked day.
            assertEquals(day, stop.startTime!!.toInstant().atZone(zone).toLocalDate())
            assertEquals(LatLng(stop.latitude, stop.longitude), marker.position)
        }
        // the two info windows: a stop's start time, an arrow's fix time, in Farsi digits
        val stopMarker = stops.first()
        val stopWindow = map.infoWindowAdapter.getInfoContents(stopMarker)!!
        assertEquals(" شروع توقف:" + farsiTime((stopMarker.tag as Stop).startTime!!.toInstant()),
            stopWindow.findViewById<TextView>(R.id.tv_stop_from).text.toString())
        val arrow = map.markers.first { it.tag is Position }
        val arrowWindow = map.infoWindowAdapter.getInfoContents(arrow)!!
        // The arrow's window shows its deviceTime, not its fixTime, in the tv_lng view.
        assertEquals(farsiTime((arrow.tag as Position).deviceTime.toInstant()),
            arrowWindow.findViewById<TextView>(R.id.tv_lng).text.toString())

        // "see stops" opens the events of the same day
        activity.findViewById<View>(R.id.btn_see_stops).performClick()
        // The route screen passes the same noon millis on to the events screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, next.component!!.className)
        assertEquals(date, next.getLongExtra("date", 0))
    }

    @Test
    fun eventsScreenListsTheDaysIgnitionAndOnlineEventsInOrder() {
        Manager.selectedDeviceId = 2
        // Sample events keyed by id, so each expected row can look up its eventTime.
        val events = server.events().associateBy { it["id"] }
        val day = localDay(events[7L]!!["eventTime"])
        // one event of another type on that day, and one of the four types on the next day
        server.pushEvent(2, "geofenceEnter", instant(events[7L]!!["eventTime"]).plusSeconds(60))
        // ignitionOn one day later is of a listed type, but falls outside the picked day.
        server.pushEvent(2, "ignitionOn", instant(events[7L]!!["eventTime"]).plus(Duration.ofDays(1)))

        val activity = Robolectric.buildActivity(EventsActivity::class.java,
            Intent(app, EventsActivity::class.java).putExtra("date", noonOf(day))).setup().get()
        val list = activity.findViewById<ListView>(R.id.listview)
        until { list.visibility == View.VISIBLE }

        // Rows come straight from the adapter, so every row is read whether or not the ListView
        // has laid it out.
        val rows = (0 until list.adapter.count).map {
            val row = list.adapter.getView(it, null, list)
            row.findViewById<TextView>(R.id.listName).text.toString() to row.findViewById<TextView>(R.id.listTime).text.toString()
        }
        // The expected rows are events 6 to 9 in this order, each pairing its label with its
        // Farsi-digit time.
        val expected = listOf(6L to "آنلاین", 7L to "دستگاه روشن", 8L to "دستگاه خاموش", 9L to "آفلاین")
            .map { (id, name) -> name to farsiTime(instant(events[id]!!["eventTime"])) }
        assertEquals(expected, rows)
        // No ASCII digit may remain in any time text.
        assertTrue(rows.all { (_, time) -> time.none { it in '0'..'9' } })
    }

    /** Device 1's positions of that local day, in time order. */
    private fun dayPositions(day: LocalDate) = server.positions()
        .filter { it["deviceId"] == 1L && localDay(it["fixTime"]) == day }.sortedBy { instant(it["fixTime"]) }

    private fun instant(value: Any?): Instant = OffsetDateTime.parse(value as String).toInstant()

    private fun localDay(value: Any?): LocalDate = instant(value).atZone(zone).toLocalDate()

    /**
     * Epoch millis of 12:00 on that day in the system zone; this is the value sent as the date
     * extra.
     */
    private fun noonOf(day: LocalDate): Long = day.atTime(12, 0).atZone(zone).toInstant().toEpochMilli()

    /** H:i:s of the moment in this zone, in Farsi digits. */
    private fun farsiTime(time: Instant): String =
        DateTimeFormatter.ofPattern("HH:mm:ss").withZone(zone).format(time).map { if (it in '0'..'9') '\u06f0' + (it - '0') else it }.joinToString("")

    /** Runs the main looper, while the app's network work goes on, until [done] holds. */
    private fun until(done: () -> Boolean) {
        // Allows up to 200 rounds: about 20 seconds of looper time and 4 seconds of real sleep.
        repeat(200) {
            // The check comes first, so a condition that already holds returns without advancing
            // the clock.
            if (done()) return
            Thread.sleep(20)
            // Advancing 100 ms runs posted work and due timers, including results that network
            // threads have posted meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("timed out")
    }

    private companion object {
        /**
         * One value serves as both the stored user token and the session opened in setUp.
         */
        const val TOKEN = "TaliToken0001"
    }
}
