package com.solmevio.navixy.gpstracker.activities.deviceadd

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.skydoves.sandwich.ApiResponse
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection.BarcodeResultFragment
import com.solmevio.navixy.gpstracker.di.NetworkModule
import com.solmevio.navixy.gpstracker.network.PokedexClient
import com.solmevio.navixy.gpstracker.util.ServerAddress
import com.solmevio.navixy.gpstracker.waitFor
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.camera.ImageFileCamera
import stubs.server.StandInServer

/** A device's QR code seen by the camera, checked, then added with a password and name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceAddTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer(StandInServer.SAMPLE_DATA).start()
        System.setProperty(ServerAddress.PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        System.clearProperty(ServerAddress.PROPERTY)
        // The camera image path is also a system property, so it is cleared before the next test.
        System.clearProperty(ImageFileCamera.IMAGE_SETTING)
        server.shutdown()
    }

    /** Session cookie and Manager.session as a sign-in leaves them. */
    private fun signIn(email: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        // The client is built from the same module providers the app uses.
        val client = PokedexClient(NetworkModule.providePokedexService(NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(app), NetworkModule.provideMoshi())))
        // The cast throws if sign-in does not succeed, ending the test there.
        Manager.session = (runBlocking { client.addSession(email, password) } as ApiResponse.Success).data
    }

    /** The camera sees a QR code of [imei] and [serial]; returns the result sheet's view. */
    private fun scan(imei: String, serial: String) = scan("IMEI:$imei\nS/N:$serial")

    /** The camera sees a QR code holding [code]. */
    private fun scan(code: String): Pair<LiveBarcodeScanningActivity, View> {
        // Produces a 300 by 300 module matrix of the text, where true entries are dark.
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height)
            // Dark modules become black pixels and the rest white.
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        // The temporary file is deleted when the JVM exits.
        val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        // Set before the activity is built, so its camera reads this image.
        System.setProperty(ImageFileCamera.IMAGE_SETTING, file.path)

        val activity = Robolectric.buildActivity(LiveBarcodeScanningActivity::class.java).setup().get()
        // Waits until a BarcodeResultFragment with a view is shown.
        return activity to waitFor { sheetOf(activity) }
    }

    /**
     * Null until the result fragment exists and has its view.
     */
    private fun sheetOf(activity: LiveBarcodeScanningActivity) =
        (activity.supportFragmentManager.findFragmentByTag("BarcodeResultFragment") as BarcodeResultFragment?)?.view

    @Test
    fun qrOfFreeDeviceOpensSheetAndCheckPasses() {
        signIn("ali@example.com", "ali123")
        // The code carries an IMEI line and an S/N line, the form that leads to a device check.
        val (_, sheet) = scan("359632100000003", "900100000003")
        // Next becomes visible once the check has answered.
        waitFor { sheet.findViewById<View>(R.id.deviceinfo_next).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(server.requests.any { it.startsWith("POST /api/checkDeviceInfo") })
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.device_info_error).visibility)
    }

    @Test
    fun oneLineCodeOpensSheetWithoutACheck() {
        signIn("ali@example.com", "ali123")
        // A one-line text has no IMEI or S/N line, so the sheet opens without a check and without
        // Next.
        val (_, sheet) = scan("https://example.com/")
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.deviceinfo_next).visibility)
        assertTrue(server.requests.none { it.startsWith("POST /api/checkDeviceInfo") })
    }

    @Test
    fun registeredDeviceShowsPersianRefusal() {
        signIn("ali@example.com", "ali123")
        val (activity, sheet) = scan("359632100000001", "900100000001")
        val error = waitFor { sheet.findViewById<TextView>(R.id.device_info_error).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("دستگاه در حال حاضر ثبت شده است", error.text.toString())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.deviceinfo_next).visibility)
        // Closing the sheet resumes scanning: the code still in view opens a new sheet.
        BarcodeResultFragment.dismiss(activity.supportFragmentManager)
        // !== requires a new sheet instance, not the dismissed one.
        waitFor { sheetOf(activity)?.takeIf { it !== sheet } }
    }

    private fun passwordStep(sheet: View): View {
        // Clicking Next shows the password layout and its add button.
        waitFor { sheet.findViewById<View>(R.id.deviceinfo_next).takeIf { it.visibility == View.VISIBLE } }.performClick()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.devicepassword_layout).visibility)
        return sheet.findViewById(R.id.button_check_device_add)
    }

    @Test
    fun shortPasswordKeepsAddDisabled() {
        signIn("ali@example.com", "ali123")
        val (_, sheet) = scan("359632100000003", "900100000003")
        val add = passwordStep(sheet)
        // Three characters keep add disabled and four enable it, so four is the shortest password
        // accepted.
        sheet.findViewById<EditText>(R.id.device_password_edittext).setText("123")
        assertFalse(add.isEnabled)
        sheet.findViewById<EditText>(R.id.device_password_edittext).setText("1234")
        assertTrue(add.isEnabled)
    }

    @Test
    fun addPutsDeviceInListAndOpensMainScreen() {
        // The device is added under Sara's account, which is checked below as userId 2.
        signIn("sara@example.com", "sara123")
        val (activity, sheet) = scan("359632100000003", "900100000003")
        val add = passwordStep(sheet)
        sheet.findViewById<EditText>(R.id.device_password_edittext).setText("1234")
        sheet.findViewById<EditText>(R.id.device_name_edittext).setText("Sara's S900")
        add.performClick()
        // Adding ends by starting the main screen and finishing the scanner.
        val next = waitFor { shadowOf(activity).peekNextStartedActivity() }
        assertEquals(MainActivity2::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        // The server's stored device with this IMEI now belongs to user 2 and carries the typed
        // name.
        val device = server.devices().single { it["uniqueId"] == "359632100000003" }
        assertEquals(2L, (device["userId"] as Number).toLong())
        assertEquals("Sara's S900", device["name"])
        // The device list was fetched from the server as part of the add.
        assertTrue(server.requests.any { it.startsWith("GET /api/devices") })
    }
}
