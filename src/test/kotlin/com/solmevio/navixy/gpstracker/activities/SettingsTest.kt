package com.solmevio.navixy.gpstracker.activities

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.onboarding.feature.onboarding.OnBoardingActivity
import com.solmevio.navixy.gpstracker.dialogs.NotificationTypeSelectionDialog
import com.solmevio.navixy.gpstracker.dialogs.NotificationTypes
import com.solmevio.navixy.gpstracker.network.MyCookieJar
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.ServerAddress
import com.solmevio.navixy.gpstracker.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StandInServer
import xyz.meldeza.strikedimageview.StrikedImageView

/** Sign-out from the map's settings button, and the notification types. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer(StandInServer.SAMPLE_DATA).start()
        System.setProperty(ServerAddress.PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        // Frames are unpaused after every test, since the pause is global Robolectric state.
        ShadowChoreographer.setPaused(false)
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun signOutFromTheMapEndsSessionSocketAndDataAndShowsOnboardingAsTheNewTask() {
        PreferenceUtil.setUserToken("TaliToken0001")
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // The main screen has opened exactly one socket to the server.
        waitFor { server.openSockets.takeIf { it == 1 } }
        // Both sample devices have reached Manager.devicesMap.
        waitFor { Manager.devicesMap.takeIf { it.size == 2 } }
        main.findViewById<View>(R.id.fab_setting).performClick()
        // The settings Intent is the last one the main screen started; the earlier ones are
        // consumed along the way.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.last()
        val activity = Robolectric.buildActivity(SettingsActivity2::class.java, intent).setup().get()
        val devices = activity.viewModel.dashRepository.devicesDao
        // Waits until the device cache holds rows, so the later empty check shows that sign-out
        // cleared it.
        waitFor { runBlocking { devices.getDevicesList() }.takeIf { it.isNotEmpty() } }
        // One session exists on the server before sign-out.
        assertEquals(1, server.sessionCount)

        activity.findViewById<View>(R.id.settings_sign_out).performClick()
        // peekNextStartedActivity leaves the Intent recorded; the wait ends once sign-out has
        // started an activity.
        val next = waitFor { shadowOf(activity).peekNextStartedActivity() }
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The mask requires both flags and allows any others.
        assertEquals(newTask, next.flags and newTask)
        assertTrue(server.requests.any { it.startsWith("DELETE /api/session") })
        assertEquals(0, server.sessionCount)
        assertTrue(runBlocking { devices.getDevicesList() }.isEmpty())
        assertFalse(MyCookieJar.isSessionCookieExists(activity))
        assertEquals("", PreferenceUtil.getUserToken())
        assertNull(Manager.session)
        assertTrue(Manager.devicesMap.isEmpty())
        // The socket closes asynchronously, so the test waits for it rather than asserting at
        // once.
        waitFor { server.openSockets.takeIf { it == 0 } }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun struckSmsImageKeepsOnlyPushAndSurvivesSavedState() {
        val activity = Robolectric.buildActivity(SettingsActivity2::class.java).setup().get()
        activity.findViewById<View>(R.id.settings_notification_types).performClick()
        // Idling lets the dialog fragment's transaction run, so the fragment can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("NotificationTypeSelectionDialog")
                as NotificationTypeSelectionDialog).dialog as AlertDialog
        val sms = dialog.findViewById<StrikedImageView>(R.id.striked_image)!!
        // Clicking the SMS image strikes it.
        sms.performClick()

        // the struck image, saved through a parcel as on process death, comes back struck
        val saved = SparseArray<Parcelable>().also { sms.saveHierarchyState(it) }
        val parcel = Parcel.obtain()
        Bundle().apply { putSparseParcelableArray("s", saved) }.writeToParcel(parcel, 0)
        // The parcel must be rewound to its start before the Bundle can be read back.
        parcel.setDataPosition(0)
        // The class loader lets the Bundle unparcel the views' saved state classes.
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
        // A new copy of the dialog layout plays the views rebuilt after process death.
        val fresh = LayoutInflater.from(activity).inflate(R.layout.dialog_notification_type_selection_basic, null)
        fresh.restoreHierarchyState(restored.getSparseParcelableArray<Parcelable>("s"))
        assertTrue(fresh.findViewById<StrikedImageView>(R.id.striked_image).isStriked)
        // The second image was never clicked and stays unstruck.
        assertFalse(fresh.findViewById<StrikedImageView>(R.id.striked_image2).isStriked)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With SMS struck, confirming leaves only push notifications in the preference.
        assertEquals(NotificationTypes.NOTIFICATION_TYPE_PUSH_FIREBASE, PreferenceUtil.notificationTypes)
    }

    @Test
    fun notificationTypesDialogComesBackWhenTheScreenTurns() {
        val controller = Robolectric.buildActivity(SettingsActivity2::class.java).setup()
        controller.get().findViewById<View>(R.id.settings_notification_types).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity as a configuration change does.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog fragment is looked up by the same tag in the rebuilt activity's fragment
        // manager.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("NotificationTypeSelectionDialog")
        assertTrue((dialog as NotificationTypeSelectionDialog).dialog!!.isShowing)
    }
}
