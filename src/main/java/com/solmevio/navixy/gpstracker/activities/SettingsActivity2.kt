/*
 * Two buttons drive the screen. Notification types saves a bit mask, chosen in a dialog, straight
 * into PreferenceUtil. Sign-out asks MainViewModel to log off, and local cleanup waits until
 * logoffLiveData emits.
 */
package com.solmevio.navixy.gpstracker.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.MarkerManager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.onboarding.feature.onboarding.OnBoardingActivity
import com.solmevio.navixy.gpstracker.dialogs.NotificationTypeSelectionDialog
import com.solmevio.navixy.gpstracker.dialogs.NotificationTypes
import com.solmevio.navixy.gpstracker.util.PreferenceUtil

/**
 * The settings screen the map's settings buttons open: the notification types dialog and
 * sign-out.
 */
class SettingsActivity2 : Hilt_SettingsActivity2() {

    /**
     * by viewModels uses the factory from Hilt_SettingsActivity2, so Hilt builds MainViewModel,
     * scoped to this activity.
     */
    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings2)

        findViewById<View>(R.id.settings_notification_types).setOnClickListener {
            // Only the second and third arguments count. sms and push both true give
            // NOTIFICATION_TYPE_PUSH_SMS or NOTIFICATION_TYPE_PUSH_FIREBASE, and both false give
            // 0.
            NotificationTypeSelectionDialog.create { _, sms, push, _, _ ->
                PreferenceUtil.notificationTypes =
                    (if (sms) NotificationTypes.NOTIFICATION_TYPE_PUSH_SMS else 0) or
                            (if (push) NotificationTypes.NOTIFICATION_TYPE_PUSH_FIREBASE else 0)
            }.show(supportFragmentManager, "NotificationTypeSelectionDialog")
        }

        // The server session is deleted and the database and cookie cleared before null arrives;
        // the stored token, the socket, the user's devices and markers go, then onboarding starts
        // as the task's new root, closing the main screen beneath.
        viewModel.logoffLiveData.observe(this) {
            PreferenceUtil.setUserToken("")
            viewModel.webSocketLogoff()
            Manager.clearAll()
            MarkerManager.clear()
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
            startActivity(Intent(this, OnBoardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
        // The click only asks the view model to log off; the observer above clears local state
        // when logoffLiveData emits.
        findViewById<View>(R.id.settings_sign_out).setOnClickListener { viewModel.logoff() }
    }
}
