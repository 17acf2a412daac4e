package com.solmevio.navixy.gpstracker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.onboarding.feature.onboarding.OnBoardingActivity
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Job 1 (start), 2 (the demo from onboarding) and 5 (the session kept on the main screen). */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private var server: StandInServer? = null

    private fun serve(data: File = StandInServer.SAMPLE_DATA): StandInServer =
        StandInServer(data).start().also {
            server = it
            System.setProperty(ServerAddress.PROPERTY, it.url)
        }

    @After
    fun stop() {
        System.clearProperty(ServerAddress.PROPERTY)
        server?.shutdown()
        Manager.setDemo(false)
    }

    private fun <T> waitFor(what: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun startedClasses(activity: Activity): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()

    @Test
    fun noStoredTokenGivesOnboarding() {
        serve()
        PreferenceUtil.setUserToken("")
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(OnBoardingActivity::class.java.name in startedClasses(activity))
    }

    @Test
    fun storedTokenGivesMainScreenWithTabsAndLiveSession() {
        val server = serve()
        PreferenceUtil.setUserToken("TaliToken0001")
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        assertFalse(activity.isFinishing)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
        assertEquals(3, tabs.size())
        // the token opens a session, the valid session connects the socket
        waitFor { server.openSockets.takeIf { it > 0 } }
        assertTrue(server.requests.any { it.startsWith("GET /api/session?token=TaliToken0001") })
        assertEquals(1, Manager.session?.id)
    }

    @Test
    fun demoFromOnboardingReachesMainScreenWithDemoDevice() {
        PreferenceUtil.setUserToken("")
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.onboarding_demo).performClick()
        val intent: Intent = shadowOf(onboarding).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get()
        assertFalse(main.isFinishing)
        waitFor { Manager.devicesMap[4000000] }
        // the demo is not a stored sign-in: a later start without it still asks for one
        assertEquals("", PreferenceUtil.getUserToken())
    }

    @Test
    fun updateDialogShowsOnlyForAHigherServedVersion() {
        serve()
        PreferenceUtil.setUserToken("TaliToken0001")
        val higher = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        waitFor { higher.supportFragmentManager.findFragmentByTag("UPDATER") }
        server!!.shutdown()

        val equal = File.createTempFile("data", ".json").apply {
            writeText(StandInServer.SAMPLE_DATA.readText().replace("\"versionCode\": 105", "\"versionCode\": 104"))
        }
        serve(equal)
        val same = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        waitFor { server!!.requests.firstOrNull { it.startsWith("GET /updater.json") } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertNull(same.supportFragmentManager.findFragmentByTag("UPDATER"))
    }
}
