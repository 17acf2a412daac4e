/*
 * Robolectric tests that start the app's screens against a local StandInServer and check what
 * follows: which activity is started next, the bottom tab count, open sockets and the requests the
 * server logged. serve() starts a server from a data file, records it for stop(), and publishes
 * its url through the ServerAddress.PROPERTY system property. stop() resets process-wide state
 * after each test (that property, the server, Manager's demo flag and the paused choreographer) so
 * it does not carry into the next test.
 */
package com.solmevio.navixy.gpstracker

import android.os.Looper
import android.view.View
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.SettingsActivity2
import com.solmevio.navixy.gpstracker.activities.SplashActivity
import com.solmevio.navixy.gpstracker.activities.onboarding.feature.onboarding.OnBoardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import com.solmevio.navixy.gpstracker.util.UpdateUtil
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StandInServer

/** The start (onboarding, the signed-in main screen, the demo) and the update check against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /**
     * Holds the server started last, for stop(); it stays null in a test that never calls serve().
     */
    private var server: StandInServer? = null

    private fun serve(data: File): StandInServer =
        StandInServer(data).start().also {
            server = it
            // Each test that needs the server calls serve() before building any activity, so the
            // property already holds this url when the app starts.
            System.setProperty(ServerAddress.PROPERTY, it.url)
        }

    @After
    fun stop() {
        System.clearProperty(ServerAddress.PROPERTY)
        // The safe call covers tests that start no server.
        server?.shutdown()
        Manager.setDemo(false)
        ShadowChoreographer.setPaused(false)
    }

    /** The launcher as the app starts it; frames wait for the clock (the socket bars animate without end). */
    private fun launch(): MainActivity2 {
        // The pause stays on until stop() lifts it, so every later activity in the same test also
        // runs with frames held.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity2::class.java).setup().get()
    }

    private fun started(activity: MainActivity2) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()

    @Test
    fun noStoredTokenGivesOnboarding() {
        serve(StandInServer.SAMPLE_DATA)
        // An empty stored token is the signed-out case for noStoredTokenGivesOnboarding and both
        // demo tests.
        PreferenceUtil.setUserToken("")
        val main = launch()
        assertTrue(main.isFinishing)
        assertEquals(listOf(OnBoardingActivity::class.java.name), started(main))
    }

    @Test
    fun storedTokenGivesTheMainScreenWithThreeTabsAndALiveSession() {
        val server = serve(StandInServer.SAMPLE_DATA)
        PreferenceUtil.setUserToken("TaliToken0001")
        val main = launch()
        assertEquals(listOf(SplashActivity::class.java.name), started(main))
        assertEquals(3, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.size())
        // takeIf gives null until exactly one socket is open.
        waitFor { server.openSockets.takeIf { it == 1 } }
        // the push token goes into the user's attributes
        waitFor { server.requests.firstOrNull { it.startsWith("PUT /api/users/") } }
    }

    @Test
    fun demoReachesTheMainScreenWithTheDemoDevice() {
        val server = serve(StandInServer.SAMPLE_DATA)
        PreferenceUtil.setUserToken("")
        Manager.setDemo(true)
        val main = launch()
        assertEquals(listOf(SplashActivity::class.java.name), started(main))
        waitFor { Manager.devicesMap[4000000] }
        // the empty stored token opens no session for anyone: no socket, no device list from the server
        assertEquals(0, server.openSockets)
        assertTrue(server.requests.none { it.startsWith("GET /api/devices") })
    }

    @Test
    fun demoFromOnboardingOpensTheMainScreenWithoutStoringASignIn() {
        PreferenceUtil.setUserToken("")
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.onboarding_demo).performClick()
        assertEquals(MainActivity2::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(Manager.isDemo())
        assertEquals("", PreferenceUtil.getUserToken())
    }

    @Test
    fun updateDialogShowsOnlyForAHigherServedVersion() {
        serve(StandInServer.SAMPLE_DATA)
        val higher = Robolectric.buildActivity(SettingsActivity2::class.java).setup().get()
        UpdateUtil.checkForUpdate(higher)
        waitFor { higher.supportFragmentManager.findFragmentByTag("UPDATER") }
        // The first server is shut down before serve() replaces the field with a second one;
        // stop() then shuts down only the second.
        server!!.shutdown()

        val equal = File.createTempFile("data", ".json").apply {
            // The replace works only on the exact text "versionCode": 105 with one space. Without
            // a match, the copy still serves 105.
            writeText(StandInServer.SAMPLE_DATA.readText().replace("\"versionCode\": 105", "\"versionCode\": 104"))
        }
        val server = serve(equal)
        val same = Robolectric.buildActivity(SettingsActivity2::class.java).setup().get()
        UpdateUtil.checkForUpdate(same)
        waitFor { server.requests.firstOrNull { it.startsWith("GET /updater.json") } }
        // No later event marks that no dialog will come, so this advances the main looper 20 times
        // by 50 ms of clock, sleeping 20 ms of real time after each. That gives about 1 s of clock
        // and 0.4 s of real time for the background fetch to post its result.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertNull(same.supportFragmentManager.findFragmentByTag("UPDATER"))
    }
}
