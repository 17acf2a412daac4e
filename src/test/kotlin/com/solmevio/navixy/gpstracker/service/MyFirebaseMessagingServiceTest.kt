/*
 * Delivers data messages to the app's messaging service under Robolectric and checks what each
 * causes. An ignition message gives a Persian notification, but only while its alarm preference is
 * on. Tampering with the defence alarm on also opens the alarm screen. A message without a body
 * gives nothing, and the messaging token is saved in preferences. Both alarms are switched off
 * before each test, so each test enables only what it checks. Notifications are read from the
 * shadow NotificationManager.
 */
package com.solmevio.navixy.gpstracker.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.MessagingHost
import com.google.firebase.messaging.RemoteMessage
import com.solmevio.navixy.gpstracker.activities.AlarmActivity
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push alarms as Android hands them to the manifest's messaging service. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun allAlarmsOff() {
        PreferenceUtil.ignitionAlarmEnabled = false
        PreferenceUtil.defenceAlarmEnabled = false
    }

    /**
     * The pairs become the message's data map.
     */
    private fun push(vararg data: Pair<String, String>) =
        MessagingHost.deliver(app, RemoteMessage(mapOf(*data), null))

    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun ignitionOnBecomesAPersianNotificationOnlyWhenItsAlarmIsOn() {
        // With the ignition alarm still off, the message is dropped and no notification appears.
        push("title" to "Peugeot 206", "body" to "ignition ON at 2026-12-15 10:20:30")
        assertEquals(0, notifications.allNotifications.size)

        PreferenceUtil.ignitionAlarmEnabled = true
        push("title" to "Peugeot 206", "body" to "ignition ON at 2026-12-15 10:20:30")
        val shown = notifications.allNotifications
        assertEquals(1, shown.size)
        val text = shown[0].text()
        // The text starts with a fixed Persian label. The date and time from the body are
        // re-rendered, not copied.
        assertTrue(text, text.startsWith("سوییچ روشن "))
        // 2026-12-15 is 24 Azar 1405; the time in Farsi digits
        assertTrue(text, text.contains("۱۴۰۵") && text.contains("آذر") && text.contains("۲۴"))
        assertTrue(text, text.endsWith("۱۰:۲۰:۳۰"))
    }

    @Test
    fun tamperingWithDefenceOnOpensTheAlarmScreenWhoseButtonClosesIt() {
        PreferenceUtil.defenceAlarmEnabled = true
        push("title" to "Peugeot 206", "body" to "tampering at 2026-12-15 10:20:30")
        assertTrue(notifications.allNotifications.single().text().startsWith("دزدگیر فعال شد "))
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that same intent below.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AlarmActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(AlarmActivity::class.java, started).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The button is found by its label in the dialog's view tree. Clicking it must finish the
        // activity.
        dialog.window!!.decorView.findButton("متوجه شدم!")!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDataMessageWithoutBodyShowsNothing() {
        PreferenceUtil.ignitionAlarmEnabled = true
        // The only key is title, so there is no body. Nothing is shown although the ignition alarm
        // is on.
        push("title" to "ignition ON at 2026-12-15 10:20:30")
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun aNewTokenIsKept() {
        // The token the messaging instance reports must already be the value stored in fcmToken.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, PreferenceUtil.fcmToken)
    }

    /**
     * Depth-first search that returns the first Button whose text equals the label, or null.
     */
    private fun View.findButton(text: String): Button? = when (this) {
        is Button -> takeIf { it.text == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findButton(text) }
        else -> null
    }
}
