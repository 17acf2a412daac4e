/*
 * Drives the app's two sign-in routes, user name and password or phone number and one-time code,
 * from the onboarding screen against a StandInServer started fresh for each test. Each test opens
 * a sign-in screen through the intent onboarding actually starts, types into its fields and then
 * checks what followed: the next activity started, the stored user token, the toasts shown and the
 * requests the server logged. The server's address reaches the app through a system property that
 * is set before any screen opens and cleared after each test. The SMS test builds a platform SMS
 * broadcast by hand so that the code-filling receiver runs.
 */
package com.solmevio.navixy.gpstracker.activities.verification

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import com.android.internal.telephony.GsmAlphabet
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.deviceadd.LiveBarcodeScanningActivity
import com.solmevio.navixy.gpstracker.activities.onboarding.feature.onboarding.OnBoardingActivity
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import com.solmevio.navixy.gpstracker.waitFor
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** The two sign-in screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // A new server per test keeps each test's request log and one-time codes separate from the
        // others.
        server = StandInServer(StandInServer.SAMPLE_DATA).start()
        // This is set before any activity is built, so every request the app makes in the test
        // goes to this server.
        System.setProperty(ServerAddress.PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        // The property is cleared before shutdown so that a later test class cannot pick up an
        // address that no longer answers.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /** The next activity [activity] started, left in place; null when it started none. */
    private fun started(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    /** The sign-in screen as onboarding's button [button] opens it. */
    private fun <T : Activity> fromOnboarding(button: Int, screen: Class<T>): T {
        // setup() runs onboarding through its whole creation, so its buttons are laid out and
        // respond to a click.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(button).performClick()
        // Unlike peek, nextStartedActivity takes the intent off the queue. Building the screen
        // from that intent passes it whatever extras onboarding put in.
        return Robolectric.buildActivity(screen, shadowOf(onboarding).nextStartedActivity).setup().get()
    }

    private fun userPassSignIn(user: String, password: String): AradLoginActivity {
        val activity = fromOnboarding(R.id.onboarding_login_user_pass, AradLoginActivity::class.java)
        activity.findViewById<EditText>(R.id.phone_number_edt).setText(user)
        activity.findViewById<EditText>(R.id.phone_password_edit).setText(password)
        // The click alone sends the sign-in request. Callers wait for its result themselves.
        activity.findViewById<View>(R.id.txt_next).performClick()
        return activity
    }

    @Test
    fun userPasswordSignInStoresTokenAndOpensMainScreen() {
        // what the app writes to the log (on a device, logcat), OkHttp included
        val logged = ConcurrentLinkedQueue<String>()
        // Records can arrive from OkHttp's own threads, so they are collected in a concurrent
        // queue.
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // The handler goes on the root logger so that it receives records from every logger below
        // it.
        Logger.getLogger("").addHandler(log)
        val activity = userPassSignIn("ali@example.com", "ali123")
        val next = waitFor { started(activity) }
        // It is removed before the assertions run, so a failing assertion cannot leave it attached
        // to later tests.
        Logger.getLogger("").removeHandler(log)
        // Neither the typed password nor any cookie header may appear in what the app logged
        // during sign-in.
        assertTrue(logged.none { "ali123" in it || "Cookie" in it })
        assertEquals(MainActivity2::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(PreferenceUtil.getUserToken()!!.isNotEmpty())
        // This proves the token came from the server's token endpoint and was not produced on the
        // device.
        assertTrue(server.requests.any { it.startsWith("POST /api/session/token") })
    }

    @Test
    fun wrongPasswordStaysWithServerMessage() {
        val activity = userPassSignIn("ali@example.com", "nope")
        // takeIf makes any toast other than the server's message count as no result yet.
        val toast = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("wrong email or password") } }
        assertNotNull(toast)
        assertNull(started(activity))
        assertFalse(activity.isFinishing)
        // No token is stored after a refused sign-in.
        assertEquals("", PreferenceUtil.getUserToken())
    }

    @Test
    fun codeTypedOnTheUserPasswordScreenIsCheckedForThePhoneField() {
        val activity = fromOnboarding(R.id.onboarding_login_user_pass, AradLoginActivity::class.java)
        activity.findViewById<EditText>(R.id.phone_number_edt).setText("989121111111")
        // Only text is set here, with no click. Typing the code is enough to start the check, and
        // the check goes to the OTP endpoint for the number in the phone field.
        activity.findViewById<EditText>(R.id.linear_mobile_no_layout2).setText("1234")
        waitFor { server.requests.firstOrNull { it.startsWith("POST /api/otpverify") } }
        // The check was sent, but no screen opened from it.
        assertNull(started(activity))
    }

    private fun phoneScreen(number: String): VerificationPhoneActivity {
        val activity = fromOnboarding(R.id.onboarding_login_phone, VerificationPhoneActivity::class.java)
        activity.findViewById<EditText>(R.id.phoneNumberEdt).setText(number)
        activity.findViewById<View>(R.id.txt_next).performClick()
        return activity
    }

    private fun codePanelShown(activity: Activity) =
        activity.findViewById<View>(R.id.code_verification_root_layout).visibility == View.VISIBLE

    @Test
    fun numberStartingWithZeroIsRefused() {
        val activity = phoneScreen("09121111111")
        // A second of looper time lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("لطفا شماره همراه را بدون صفر وارد نمایید", ShadowToast.getTextOfLatestToast())
        assertFalse(codePanelShown(activity))
        // The number is refused on the device, so no code is ever requested.
        assertTrue(server.requests.none { it.contains("otprequest") })
    }

    /** A good number reaches the code panel; the stand-in's code, typed, signs in. */
    private fun phoneSignIn(number: String): Intent {
        val activity = phoneScreen(number)
        // takeIf turns false into null, so only a shown panel ends the wait.
        waitFor { codePanelShown(activity).takeIf { it } }
        // The server keys codes by the number with its country prefix: "9121111111" becomes
        // "989121111111".
        val code = server.otpCode("98$number")!!
        // Entering the code alone finishes sign-in. No button is pressed.
        activity.findViewById<EditText>(R.id.linear_mobile_no_layout2).setText(code)
        val next = waitFor { started(activity) }
        assertTrue(PreferenceUtil.getUserToken()!!.isNotEmpty())
        return next
    }

    @Test
    fun phoneCodeSignInOpensMainScreen() {
        assertEquals(MainActivity2::class.java.name, phoneSignIn("9121111111").component?.className)
        assertEquals("TaliToken0001", PreferenceUtil.getUserToken())
    }

    @Test
    fun phoneSignInWithoutDevicesOpensWelcome() {
        val next = phoneSignIn("9122222222")
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)
        // The welcome screen is built from the very intent sign-in started, so it sees the extras
        // the sign-in screen passed.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        // The greeting names the signed-in account.
        assertTrue(welcome.binding.welcomeText.text.contains("sara"))
        welcome.binding.addDeviceButton.performClick()
        assertEquals(LiveBarcodeScanningActivity::class.java.name, started(welcome)?.component?.className)
    }

    @Test
    fun retryShowsAfterTheTwoMinuteCountdown() {
        val activity = phoneScreen("9121111111")
        waitFor { codePanelShown(activity).takeIf { it } }
        val retry = activity.findViewById<View>(R.id.try_again)
        // After 100 s the countdown is still running, so retry stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        assertEquals(View.GONE, retry.visibility)
        // 25 s more brings the total to 125 s, past the two-minute mark, so retry shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertEquals(View.VISIBLE, retry.visibility)
        retry.performClick()
        // Retry goes back to the number step: the code panel hides and the number field is
        // emptied.
        assertFalse(codePanelShown(activity))
        assertEquals("", activity.findViewById<EditText>(R.id.phoneNumberEdt).text.toString())
    }

    @Test
    fun receivedSmsFillsTheCode() {
        val activity = phoneScreen("9121111111")
        waitFor { codePanelShown(activity).takeIf { it } }
        val code = server.otpCode("989121111111")!!
        // the code ends the message: fewer than five characters follow the colon
        App.context.sendBroadcast(smsReceived("Code:$code"))
        // The broadcast fills the field and signs in, so waiting for the next activity is enough
        // before the field is read.
        waitFor { started(activity) }
        assertEquals(code, activity.findViewById<EditText>(R.id.linear_mobile_no_layout2).text.toString())
    }

    /** The platform's SMS_RECEIVED broadcast carrying one 3GPP SMS-DELIVER pdu from +98912 with [text]. */
    private fun smsReceived(text: String): Intent {
        // The header bytes are fixed. The text's GSM 7-bit packed bytes are appended directly
        // after them to form the single pdu.
        val head = byteArrayOf(0x00, 0x04, 0x05, 0x91.toByte(), 0x89.toByte(), 0x19, 0xF2.toByte(), 0x00, 0x00,
            0x62, 0x21, 0x51, 0x01, 0x02, 0x03, 0x00)
        // "pdus" and "format" are the extras the platform's SMS_RECEIVED broadcast carries, and
        // "3gpp" selects the GSM pdu format.
        return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(head + GsmAlphabet.stringToGsm7BitPacked(text)))
            .putExtra("format", "3gpp")
    }
}
