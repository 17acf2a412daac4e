package com.solmevio.navixy.gpstracker.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.dialogs.NotificationTypes

/**
 * The app's settings, kept in the app's SharedPreferences.
 */
object PreferenceUtil {
    private val sharedPreferences: SharedPreferences by lazy {
        App.context.getSharedPreferences("gpstracker_preferences", Context.MODE_PRIVATE)
    }

    private const val USER_TOKEN = "user_token"
    private const val FIRST_LAUNCH = "first_launch"
    private const val DEFAULT_VEHICLE_ID = "default_vehicle_id"
    private const val FCM_TOKEN = "fcm_token"
    private const val EXPAND_PANEL = "expand_panel"
    private const val AUDIO_DUCKING = "audio_ducking"
    private const val NOTIFICATION_TYPES = "notification_types"

    fun getUserToken(): String? = sharedPreferences.getString(USER_TOKEN, "")

    fun setUserToken(token: String?) = sharedPreferences.edit { putString(USER_TOKEN, token) }

    fun setFirstLaunch(firstLaunch: Boolean) =
        sharedPreferences.edit { putBoolean(FIRST_LAUNCH, firstLaunch) }

    var defaultVehicleId: Int
        get() = sharedPreferences.getInt(DEFAULT_VEHICLE_ID, -1)
        set(value) = sharedPreferences.edit { putInt(DEFAULT_VEHICLE_ID, value) }

    var fcmToken: String?
        get() = sharedPreferences.getString(FCM_TOKEN, null)
        set(value) = sharedPreferences.edit { putString(FCM_TOKEN, value) }

    val isExpandPanel: Boolean
        get() = sharedPreferences.getBoolean(EXPAND_PANEL, false)

    val isAudioDucking: Boolean
        get() = sharedPreferences.getBoolean(AUDIO_DUCKING, true)

    /** The ways alarms are sent, as NotificationTypes flags; SMS and push until chosen. */
    var notificationTypes: Int
        get() = sharedPreferences.getInt(NOTIFICATION_TYPES,
            NotificationTypes.NOTIFICATION_TYPE_PUSH_SMS or NotificationTypes.NOTIFICATION_TYPE_PUSH_FIREBASE)
        set(value) = sharedPreferences.edit { putInt(NOTIFICATION_TYPES, value) }

    var idleAlarmEnabled by AlarmFlag("idle_alarm")
    var ignitionAlarmEnabled by AlarmFlag("ignition_alarm")
    var moveAlarmEnabled by AlarmFlag("move_alarm")
    var overspeedAlarmEnabled by AlarmFlag("overspeed_alarm")
    var towAlarmEnabled by AlarmFlag("tow_alarm")
    var vibrationAlarmEnabled by AlarmFlag("vibration_alarm")
    var cutoffAlarmEnabled by AlarmFlag("cutoff_alarm")
    var lowbatteryAlarmEnabled by AlarmFlag("lowbattery_alarm")
    var defenceAlarmEnabled by AlarmFlag("defence_alarm")

    /** One alarm toggle, off until switched on. */
    private class AlarmFlag(private val key: String) {
        operator fun getValue(thisRef: Any?, property: Any?): Boolean =
            sharedPreferences.getBoolean(key, false)

        operator fun setValue(thisRef: Any?, property: Any?, value: Boolean) =
            sharedPreferences.edit { putBoolean(key, value) }
    }
}
