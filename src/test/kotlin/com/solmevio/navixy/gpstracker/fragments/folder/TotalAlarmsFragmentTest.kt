/*
 * Opens MainActivity2 on its Alarms tab, already signed in as the sample user, and checks what the
 * tab's buttons store, which commands reach the server and which SMS or composer intents they
 * start. setUp gets the session cookie into the app's own cookie jar by signing in over HTTP. It
 * then fills Manager with that user and the server's devices, with device 1 selected, before the
 * activity is built. The main looper runs in short steps because the choreographer is paused.
 * Commands are read back from the server's log by polling.
 */
package com.solmevio.navixy.gpstracker.fragments.folder

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.ramotion.fluidslider.FluidSlider
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.di.NetworkModule
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.network.MyCookieJar
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import com.squareup.moshi.Types
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** The Alarms tab of the main screen, signed in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TotalAlarmsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<MainActivity2>
    private lateinit var activity: MainActivity2
    private lateinit var view: View
    private lateinit var devices: List<Device>

    @Before
    fun setUp() {
        server = StandInServer(StandInServer.SAMPLE_DATA).start()
        System.setProperty(ServerAddress.PROPERTY, server.url)
        // signed in as the sample user: a stored token and the session cookie in the app's cookie jar
        PreferenceUtil.setUserToken("TaliToken0001")
        // A client built on MyCookieJar stores the session cookie where the app's own client finds
        // it, so later app requests count as signed in.
        val http = OkHttpClient.Builder().cookieJar(MyCookieJar(app)).build()
        val user = http.newCall(Request.Builder().url(server.url + "api/session")
            .post(FormBody.Builder().add("email", "ali@example.com").add("password", "ali123").build()).build())
            .execute().body!!.string()
        // The cookie from the session call authorizes this list request.
        val json = http.newCall(Request.Builder().url(server.url + "api/devices").build()).execute().body!!.string()
        // The app's own Moshi parses the JSON, so fields map exactly as they do in the app.
        val moshi = NetworkModule.provideMoshi()
        devices = moshi.adapter<List<Device>>(Types.newParameterizedType(List::class.java, Device::class.java)).fromJson(json)!!
        // Manager is cleared first, because it is shared by every test in the process.
        Manager.clearAll()
        // the user as the sign-in screens leave it (the main screen reads it when the push token comes)
        Manager.session = moshi.adapter(User::class.java).fromJson(user)
        Manager.addDevices(devices)
        // Commands go to this device, and the first test checks its id.
        Manager.selectedDevice = devices.first { it.id == 1 }
        // Both alarm preferences start off, so a single click has to turn each one on.
        PreferenceUtil.cutoffAlarmEnabled = false
        PreferenceUtil.vibrationAlarmEnabled = false

        // frames wait for the clock: the mini player's progress animation and its once-a-second
        // refresh would otherwise keep the looper's idle() running for ever
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity2::class.java).setup()
        activity = controller.get()
        // Selecting the tab has to happen before idle(), which then runs the transaction that
        // shows the Alarms fragment.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.total_alarms
        idle()
        // The tab's fragment sits one level down, in a child manager. single() also checks that
        // there is exactly one.
        view = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<TotalAlarmsFragment>().single().requireView()
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    /** Runs the main thread for one frame's time (frames, and what waits behind them, then run). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The command texts the server received, waiting up to 5 s for [count] of them. */
    private fun commandsReceived(count: Int): List<Any?> {
        // Each try runs 20 ms of looper time and then sleeps 10 ms of real time. 500 tries give
        // about 5 s of real waiting for the server's threads.
        repeat(500) {
            idle()
            if (server.commands.size >= count) return server.commands.map { (it["attributes"] as Map<*, *>)["data"] }
            Thread.sleep(10)
        }
        // When the wait runs out it returns what arrived anyway, so a count check can show the
        // difference.
        return server.commands.map { (it["attributes"] as Map<*, *>)["data"] }
    }

    private fun click(id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * These dialogs are all found under the "RENAME_PLAYLIST" tag.
     */
    private fun shownDialog(): AlertDialog =
        (activity.supportFragmentManager.findFragmentByTag("RENAME_PLAYLIST") as DialogFragment).dialog as AlertDialog

    private fun network(up: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities with no transport stand for a network that is down, and Wi-Fi stands for
        // one that is up.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (up) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are set on the current active network, which is the one the app checks.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * The button chosen decides the route: positive sends the command through the server and
     * neutral opens the SMS composer.
     */
    private fun cutOff(password: String, button: Int) {
        click(R.id.fab_cutoff)
        val dialog = shownDialog()
        dialog.findViewById<TextInputEditText>(R.id.actionNewPlaylist)!!.setText(password)
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun cutOffAlarmOnIsStoredAndSentAsSetparam() {
        click(R.id.btn_cut_off)
        assertTrue(PreferenceUtil.cutoffAlarmEnabled)
        // The comparison is exact, including the two leading spaces.
        assertEquals(listOf("  setparam 7036:1"), commandsReceived(1))
        // The command goes to the device selected in setUp.
        assertEquals(1L, (server.commands[0]["deviceId"] as Number).toLong())
    }

    @Test
    fun vibrationOnAsksTheThresholdAndStepSevenSendsFive() {
        click(R.id.btn_vibration_alarm)
        assertTrue(PreferenceUtil.vibrationAlarmEnabled)
        val dialog = shownDialog()
        // A position of 0.7 is step seven, and confirming it sends a threshold of 5.
        dialog.findViewById<FluidSlider>(R.id.fluidSlider)!!.position = 0.7f
        assertEquals(" زیاد", dialog.findViewById<TextView>(R.id.vibration_sensor_value)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("setvibths:5"), commandsReceived(1))
    }

    @Test
    fun thresholdDialogComesBackWhenTheScreenTurns() {
        click(R.id.btn_vibration_alarm)
        // The activity is saved and fully destroyed, as on rotation, and the new one is built from
        // that bundle. Only restored fragment state can bring the dialog back.
        val saved = Bundle().also { controller.pause().saveInstanceState(it).stop().destroy() }
        activity = Robolectric.buildActivity(MainActivity2::class.java).setup(saved).get()
        idle()
        assertTrue(shownDialog().isShowing)
    }

    @Test
    fun engineStopIsRefusedWithoutADeviceAndTextedToTheDevicesPhone() {
        // The SMS route sends directly only when this permission is granted.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        val sms = shadowOf(SmsManager.getDefault())
        // With no devices known, the click stops at the toast and sends no SMS.
        Manager.devicesMap.clear()
        click(R.id.car_control_power_off)
        assertEquals("لطفا یک دستگاه را از روی نقشه انتخاب کنید", ShadowToast.getTextOfLatestToast())
        assertNull(sms.lastSentTextMessageParams)

        Manager.addDevices(devices)
        Manager.selectedDevice = devices.first { it.id == 1 }
        click(R.id.car_control_power_off)
        // The SMS goes to the selected device's own phone number, and the server gets no command.
        assertEquals("09121234567", sms.lastSentTextMessageParams.destinationAddress)
        assertEquals("forcedown:1", sms.lastSentTextMessageParams.text)
        assertEquals(0, server.commands.size)
    }

    @Test
    fun cutOffThroughTheServerNeedsAPasswordAndANetwork() {
        network(up = true)
        // An empty password sends nothing, so two tries give only one command.
        cutOff("", DialogInterface.BUTTON_POSITIVE)
        cutOff("1234", DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("relayoff:1234"), commandsReceived(1))

        network(up = false)
        cutOff("1234", DialogInterface.BUTTON_POSITIVE)
        assertEquals("لطفا به اینترنت متصل شوید", ShadowToast.getTextOfLatestToast())
        // It waits the full time for a second command, and only one is ever there, so nothing was
        // sent without a network.
        assertEquals(1, commandsReceived(2).size)
    }

    @Test
    fun cutOffBySmsOpensTheComposerWithTheCode() {
        cutOff("1234", DialogInterface.BUTTON_NEUTRAL)
        val composer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, composer.action)
        // The composer opens without a recipient, and only the body carries the password.
        assertEquals("smsto:", composer.dataString)
        assertEquals("*1234*3", composer.getStringExtra("sms_body"))
    }
}
