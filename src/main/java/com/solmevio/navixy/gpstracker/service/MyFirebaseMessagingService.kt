/*
 * Turns incoming push messages about a tracked vehicle into local notifications, and saves
 * refreshed messaging tokens in PreferenceUtil. onMessageReceived picks a title and body.
 * showNotification then matches the body against event phrases, each gated by a PreferenceUtil
 * alarm switch. On a match it rewrites the body as a fixed prefix plus a Persian-calendar
 * timestamp from generatePersianDateTimeString, and picks an alarm or notification sound. Tamper
 * and shock events also open AlarmActivity. On Android O and later the channel is set up before
 * each notify call, and every notification reuses id 0, so a new one replaces the last.
 */
package com.solmevio.navixy.gpstracker.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.aminography.primecalendar.common.localizeDigits
import com.aminography.primecalendar.common.toPersian
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.AlarmActivity
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

const val FARSI_AFGHAN_LOCALE = "fa-af"

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Built once per service instance from the tag above and used only to localize the hour,
     * minute and second digits of event timestamps.
     */
    val locale: Locale = Locale.forLanguageTag(FARSI_AFGHAN_LOCALE)


    /**
     * Called when the FCM registration token changes; the new token overwrites whatever value
     * PreferenceUtil.fcmToken held before.
     */
    override fun onNewToken(token: String) {
        Log.e("NEW_TOKEN", token)
        PreferenceUtil.fcmToken = token
    }

    /**
     * A notification payload takes priority over the data map; otherwise the "title" and "body"
     * data keys are used, and either may be null. Any exception raised further down, such as a
     * timestamp that fails to parse or a null body, is printed and the message is dropped without
     * a notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("my firebase", "onMessageReceived:" + remoteMessage.data)
        try {
            // Check if message contains a notification payload.
            if (remoteMessage.notification != null) {
                showNotification(
                    remoteMessage.notification?.title,
                    remoteMessage.notification?.body
                )
            } else {
                showNotification(
                    remoteMessage.data["title"],
                    remoteMessage.data["body"],
                )
            }
        } catch (e: Exception) {
            println("error -->" + e.localizedMessage)
        }
    }

    /**
     * Expects text in yyyy-MM-dd HH:mm:ss form, parsed in the device's default time zone; a
     * non-matching string throws ParseException to the caller. Returns the Persian long date
     * string followed by hour, minute and second in fa-af digits with no zero padding, so 09:05:00
     * comes out as the localized form of 9:5:0.
     */
    private fun generatePersianDateTimeString(georgianString: String): String {
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        val info = georgianString.trim()
        val date = df.parse(info)

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)

        val persianCalendar = calendar.toPersian()
        var msg = "" + persianCalendar.longDateString
        msg += " " + calendar.get(Calendar.HOUR_OF_DAY).localizeDigits(locale) +
                ":" + calendar.get(Calendar.MINUTE).localizeDigits(locale) +
                ":" + calendar.get(Calendar.SECOND).localizeDigits(locale)
        return msg
    }

    private fun isNotificationDateTimeValid(georgianString: String): Boolean {
        try {

            //Defining Formatter

            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val dateOffered = df.parse(georgianString)


            //Getting the time difference and converting the difference
            // of time to seconds

            val timeDifference = ((Calendar.getInstance().time.time - dateOffered.time) / 1000)
            //Calculating the time difference
            //of the given date with
            //current date.

            if (timeDifference < 15 * 60) {
                return true
            }
        } catch (e: Exception) {
            println("error -->" + e.localizedMessage)
        }
        return false

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun showNotification(title: String?, messageBody: String?) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Request code 0 with FLAG_IMMUTABLE; an explicit mutability flag is required for
        // PendingIntents on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )


        // Starts as the notification sound; the idle, overspeed, tow, power-cut, tamper and shock
        // branches replace it with the alarm sound.
        var defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // A null body throws here; the catch in onMessageReceived absorbs it, so nothing is shown.
        var finalBody = messageBody!!
        Timber.e("body:$finalBody")
        println("body:$finalBody")

        // Branches are tested top to bottom and the first match wins, so a body containing several
        // phrases takes the earliest enabled one. Each branch also needs its PreferenceUtil switch
        // on. The text after the matched phrase is the timestamp: "unit idle at <timestamp>"
        // passes "<timestamp>" to the formatter.
        if (PreferenceUtil.idleAlarmEnabled &&
            finalBody.contains("idle at")
        ) {
            finalBody =
                " اخطار در جا کار کردن" + generatePersianDateTimeString(
                    finalBody.substringAfter("idle at ")
                )

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

        } else if (PreferenceUtil.ignitionAlarmEnabled &&
            finalBody.contains("ignition ON at ")
        ) {
            finalBody =
                "سوییچ روشن " + generatePersianDateTimeString(
                    finalBody.substringAfter("ignition ON at ")
                )


        } else if (PreferenceUtil.ignitionAlarmEnabled &&
            finalBody.contains("ignition OFF at")
        ) {
            // This phrase has no trailing space, so the extracted timestamp keeps a leading space,
            // which generatePersianDateTimeString trims.
            finalBody =
                "سوییچ خاموش " + generatePersianDateTimeString(
                    finalBody.substringAfter("ignition OFF at")
                )

        } else if (PreferenceUtil.moveAlarmEnabled &&
            finalBody.contains("moving at ")
        ) {

            finalBody =
                " شروع حرکت" + generatePersianDateTimeString(
                    finalBody.substringAfter("moving at ")
                )

        } else if (PreferenceUtil.moveAlarmEnabled &&
            finalBody.contains("stopped at ")
        ) {
            finalBody =
                "توقف حرکت " + generatePersianDateTimeString(
                    finalBody.substringAfter("stopped at ")
                )

        } else if (PreferenceUtil.overspeedAlarmEnabled &&
            finalBody.contains("exceeds")
        ) {
            // From this branch on, the timestamp is taken after the first "at " anywhere in the
            // body, not after the matched word.
            finalBody =
                "سرعت غیر مجاز " + generatePersianDateTimeString(
                    finalBody.substringAfter("at ")
                )
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        } else if (PreferenceUtil.towAlarmEnabled && finalBody.contains("tow")) {

            finalBody =
                "هشدار حمل با جرثقیل " + generatePersianDateTimeString(
                    finalBody.substringAfter("at ")
                )

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        } else if (PreferenceUtil.vibrationAlarmEnabled && finalBody.contains("vibration")) {

            finalBody =
                "هشدار ضربه " + generatePersianDateTimeString(
                    finalBody.substringAfter("at ")
                )

        } else if (PreferenceUtil.cutoffAlarmEnabled && finalBody.contains("powerCut")) {

            finalBody =
                "هشدار برداشته شدن باطری " + generatePersianDateTimeString(
                    finalBody.substringAfter("at ")
                )

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

        } else if (PreferenceUtil.lowbatteryAlarmEnabled && finalBody.contains("lowBattery")) {
            finalBody =
                "باتری ضعیف " + generatePersianDateTimeString(
                    finalBody.substringAfter("at ")
                )

        } else if (PreferenceUtil.defenceAlarmEnabled && finalBody.contains("tampering")) {
            finalBody =
                "دزدگیر فعال شد " + generatePersianDateTimeString(
                    finalBody.substringAfter("at ")
                )

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            // A service has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start AlarmActivity from here; the notification is still posted afterwards.
            startActivity(
                Intent(this, AlarmActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

        } else if (PreferenceUtil.defenceAlarmEnabled && finalBody.contains("shock at")) {
            finalBody =
                "دزدگیر فعال شد " + generatePersianDateTimeString(
                    finalBody.substringAfter("shock at")
                )

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            // Opens the same alarm screen as the tamper branch, also with CLEAR_TOP, so an
            // existing AlarmActivity instance in the task has the activities above it cleared. It
            // is started through the application context.
            val intent = Intent(this, AlarmActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)

        } else if (finalBody.contains("Test message")) {

        } else {
            // Reached when no enabled event phrase matches and the body is not a test message;
            // returning here posts nothing, so alarm types that are switched off are dropped.
            // Bodies containing "Test message" go through the empty branch above and are posted
            // unchanged.
            Timber.e("notification time is late!")
            return
        }

        // The channel id and name both come from string resources, so the channel created below
        // and the builder always use the same id.
        val channelId = getString(R.string.channel_id)
        val channelName = getString(R.string.channel_name)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O; on older versions the builder's
        // settings, including its sound, apply directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannels(channelId, channelName, notificationManager)
        }

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_navixy_notif)
            .setContentTitle(title)
            .setContentText(finalBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // The fixed id 0 means each call replaces the notification already shown instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Registers a high-importance channel with green lights and vibration. Creating a channel
     * whose id already exists does not add a second one, so running this before every notification
     * is allowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun setupNotificationChannels(
        channelId: String,
        channelName: String,
        notificationManager: NotificationManager
    ) {
        val adminChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        adminChannel.enableLights(true)
        adminChannel.lightColor = Color.GREEN
        adminChannel.enableVibration(true)
        notificationManager.createNotificationChannel(adminChannel)
    }
}
