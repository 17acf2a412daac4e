/*
 * Opens MainActivity2 as a signed-in launch against a StandInServer whose sample data is edited on
 * the way in. It checks the map tab's markers, dashboard and information panel, and how they
 * follow positions pushed over the socket. setUp waits until both device markers exist and one
 * socket is open. settle then advances real time and the paused choreographer's clock together, so
 * network and database work can finish between frames. close and open repeat a Back and relaunch
 * within the same process, and tearDown closes the activity only if a test has not already done
 * so.
 */
package com.solmevio.navixy.gpstracker.fragments.home

import android.Manifest
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.aminography.primecalendar.common.toPersian
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.SettingsActivity2
import com.solmevio.navixy.gpstracker.activities.deviceadd.LiveBarcodeScanningActivity
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.util.MapUtils
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import eo.view.signalstrength.SignalStrengthView
import java.io.File
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StandInServer

/**
 * The map tab as the app opens it for ali (stored token): device 1 online and moving, device 2
 * offline, device 1 the saved selection. The sample's device 1 is a total station (TS06), whose
 * icon stands for the model, so here it is a plain tracker and the car icons show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeFragment2Test {
    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<MainActivity2>
    private lateinit var activity: MainActivity2
    private lateinit var home: HomeFragment2
    private lateinit var map: GoogleMap
    /**
     * This is read right after open, before any settling, because the panel hides on a timer.
     */
    private var panelAtStart = View.GONE
    /**
     * tearDown puts the choreographer back in the state it was in before, so other test classes
     * are not affected.
     */
    private var choreographerPaused = false

    @Before
    fun setUp() {
        val data = File.createTempFile("map", ".json").apply { deleteOnExit() }
        // Only the model field's value is changed. The rest of the sample data is served
        // unchanged.
        data.writeText(StandInServer.SAMPLE_DATA.readText().replace("\"model\": \"TS06\"", "\"model\": \"GT06\""))
        server = StandInServer(data).start()
        System.setProperty(ServerAddress.PROPERTY, server.url)
        PreferenceUtil.setUserToken("TaliToken0001")
        // This makes device 1 the saved selection the app starts with.
        PreferenceUtil.defaultVehicleId = 1
        Manager.clearAll()
        // frames only as the clock moves: the socket bars' endless animation would keep idle() busy
        choreographerPaused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        open()
        panelAtStart = home.requireView().findViewById<View>(R.id.information_layout).visibility
        // The test needs both devices' markers and a live socket before it can push positions.
        settle { home.mMap?.markers?.size == 2 && server.openSockets == 1 }
        map = home.mMap!!
    }

    /** Starts the launcher as the user does; its map tab is home. */
    private fun open() {
        controller = Robolectric.buildActivity(MainActivity2::class.java).setup()
        activity = controller.get()
        // The map fragment can sit inside child managers, so the search goes down through them.
        home = find(activity.supportFragmentManager)!!
    }

    /** Closes the activity as Back does; the app's own onDestroy runs. */
    private fun close() {
        // finish() comes first so the activity is finishing when the controller runs onDestroy.
        activity.finish()
        controller.pause().stop().destroy()
    }

    @After
    fun tearDown() {
        // A test may already have closed the activity itself.
        if (!activity.isDestroyed) close()
        server.shutdown()
        ShadowChoreographer.setPaused(choreographerPaused)
        System.clearProperty(ServerAddress.PROPERTY)
    }

    private fun find(fm: FragmentManager): HomeFragment2? =
        fm.fragments.firstNotNullOfOrNull { it as? HomeFragment2 ?: find(it.childFragmentManager) }

    /** Runs the main looper (and the clock) while the app's network and database work goes on. */
    private fun settle(seconds: Int = 20, until: (() -> Boolean)? = null) {
        // Each tick is 50 ms of real sleep for the app's threads plus 50 ms of looper clock, 20
        // ticks a second. Without a condition it simply runs the whole time.
        repeat(seconds * 20) {
            if (until?.invoke() == true) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The condition gets one last check after the time is up, so a miss fails with the number
        // of seconds waited.
        if (until != null) assertTrue("not reached in $seconds s", until())
    }

    /**
     * Each marker's tag holds its Device, which is how a marker is matched to an id.
     */
    private fun marker(deviceId: Int): Marker = map.markers.single { (it.tag as Device).id == deviceId }

    private fun text(id: Int) = home.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun markersShowStatusAndMotionAndSocketPositionsMoveThem() {
        // the first fix's 41 knots, shown in km/h as the speedometer reads
        settle(2) { activity.findViewById<TextView>(R.id.speedtextview).text.toString() == "76" }
        assertTrue(marker(1).icon.bitmap.sameAs(MapUtils.getCarMovingBitmap(activity)))
        assertTrue(marker(2).icon.bitmap.sameAs(MapUtils.getCarOfflineBitmap(activity)))
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.websocket_connection_progress_bar).visibility)

        server.pushPosition(1, 35.72, 51.44, speed = 30.0, attributes = mapOf("ignition" to true, "power" to 12.1))
        // The marker moves only once the socket delivers the pushed fix.
        settle(5) { marker(1).position == LatLng(35.72, 51.44) }
        assertEquals("۱۲۱۰۰ درصد", text(R.id.dash_info_car_vat_voltage_value))
        // the mini panel: ignition on in the primary colour, the fix's date in the Persian
        // calendar, and how long ago it came
        settle(2)
        assertEquals(PorterDuffColorFilter(ATHUtil.resolveColor(activity, R.attr.colorPrimary), PorterDuff.Mode.SRC_ATOP),
            activity.findViewById<ImageView>(R.id.device_ignition_status).colorFilter)
        val today = Calendar.getInstance().toPersian()
        assertEquals(today.monthName, activity.findViewById<TextView>(R.id.persian_dayofmonth_textview).text.toString())
        assertEquals("${today.year}", activity.findViewById<TextView>(R.id.persian_month_textview).text.toString())
        // Either phrase is accepted, since the exact number of seconds depends on timing.
        assertTrue(Regex("همین الان|.+ ثانیه پیش").matches(activity.findViewById<TextView>(R.id.moments_ago).text))

        // follow mode pans the camera to the selected device's next fix; the panel counts from
        // the last speed to this one, 10 knots = 19 km/h
        home.requireView().findViewById<View>(R.id.fab_paw).performClick()
        server.pushPosition(1, 35.73, 51.45, speed = 10.0)
        settle(5) { map.cameraPosition.target == LatLng(35.73, 51.45) }
        // 10 knots × 1.852 = 18.52 km/h, shown as 19.
        settle(3) { activity.findViewById<TextView>(R.id.speedtextview).text.toString() == "19" }

        // Back, then the launcher again while the process lives: the new map shows both devices
        // at their latest fixes
        close()
        open()
        // The relaunched activity has a new map, so the test waits for its markers and then reads
        // the map again.
        settle { home.mMap?.markers?.size == 2 }
        map = home.mMap!!
        settle(5) { marker(1).position == LatLng(35.73, 51.45) }
        // Device 2 was never pushed, so it stays at its position from the sample data.
        assertEquals(LatLng(35.699, 51.401), marker(2).position)
    }

    @Test
    fun aViewMadeAnewKeepsTheDashboardLive() {
        // the view goes and comes back while the fragment lives, as on return from the back stack
        home.parentFragmentManager.beginTransaction().detach(home).commitNow()
        home.parentFragmentManager.beginTransaction().attach(home).commitNow()
        settle(2)
        server.pushPosition(1, 35.72, 51.44, attributes = mapOf("power" to 12.1))
        settle(5) { text(R.id.dash_info_car_vat_voltage_value) == "۱۲۱۰۰ درصد" }
    }

    @Test
    fun dashboardAndPanelShowTheSelectedDeviceAndAMarkerTapSelectsAnother() {
        assertEquals("آنلاین", text(R.id.dash_info_tracker_status))
        assertEquals(80, home.requireView().findViewById<SignalStrengthView>(R.id.dash_info_gsm_signal_level).signalLevel)
        assertEquals(100, home.requireView().findViewById<SignalStrengthView>(R.id.dash_info_gps_signal_level).signalLevel)
        assertEquals("359632100000001", text(R.id.info_imei))
        assertEquals("۱۴۰۴/۰۲/۱۱", text(R.id.info_installation_date))
        assertEquals("۰۹۱۲ ۱۲۳ ۴۵۶۷", text(R.id.dash_info_device_phone_number))
        assertEquals("۱۲۵۰۰۰ ریال", text(R.id.info_balance))
        assertEquals("Peugeot ۲۰۶", text(R.id.info_device_name))

        // A marker tap changes Manager's selection, and the dashboard follows it.
        map.performMarkerClick(marker(2))
        assertEquals(2, Manager.selectedDeviceId)
        assertEquals("عدم ارتباط", text(R.id.dash_info_tracker_status))
        assertEquals(0, home.requireView().findViewById<SignalStrengthView>(R.id.dash_info_gps_signal_level).signalLevel)
        assertEquals("Pride", text(R.id.info_device_name))
        assertEquals("۰۹۱۲ ۷۶۵ ۴۳۲۱", text(R.id.dash_info_device_phone_number))
        // Selecting another device hides the information panel.
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.information_layout).visibility)
    }

    @Test
    fun renameSendsNothingWhenEmptyAndReloadsTheNewName() {
        fun rename(name: String) {
            home.requireView().findViewById<View>(R.id.edit_name).performClick()
            settle(1)
            val dialog = (activity.supportFragmentManager.findFragmentByTag("RENAME_DEVICE") as DialogFragment).dialog as AlertDialog
            val field = dialog.findViewById<EditText>(R.id.actionNewPlaylist)!!
            // The field starts with the device's current name. The second rename still sees the
            // old name because the empty one changed nothing.
            assertEquals("Peugeot 206", field.text.toString())
            field.setText(name)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        rename("")
        settle(2)
        // An empty name never reaches the server.
        assertFalse(server.requests.any { "changeDeviceName" in it })

        rename("Samand 88")
        settle { text(R.id.info_device_name) == "Samand ۸۸" }
        // The server's own device list shows the new name with Latin digits, while the app
        // displays it with Persian digits.
        assertEquals("Samand 88", server.devices().single { (it["id"] as Number).toInt() == 1 }["name"])
    }

    @Test
    fun buttonsOpenSettingsAndTheScannerAndThePanelHidesAfterTenSeconds() {
        val started = shadowOf(activity)
        // This drains every intent started during setup, so the next read is the settings button's
        // intent.
        while (started.nextStartedActivity != null) Unit
        home.requireView().findViewById<View>(R.id.fab_setting).performClick()
        assertEquals(SettingsActivity2::class.java.name, started.nextStartedActivity.component!!.className)

        // With the camera permission granted, the add button opens the scanner directly.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        home.requireView().findViewById<View>(R.id.fab_add_device).performClick()
        assertEquals(LiveBarcodeScanningActivity::class.java.name, started.nextStartedActivity.component!!.className)

        home.requireView().findViewById<View>(R.id.fab_traffic).performClick()
        assertTrue(map.isTrafficEnabled)
        home.requireView().findViewById<View>(R.id.map_type_fab).performClick()
        home.requireView().findViewById<View>(R.id.map_type_satellite).performClick()
        // The satellite choice sets the hybrid map type.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)

        // the information panel shows when the map opens and hides 10 s later
        assertEquals(View.VISIBLE, panelAtStart)
        // Up to 11 s allows for the 10 s timer counted from when the panel first showed.
        settle(11) { home.requireView().findViewById<View>(R.id.information_layout).visibility == View.GONE }
    }
}
