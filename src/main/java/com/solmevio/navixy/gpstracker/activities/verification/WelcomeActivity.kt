/*
 * Puts the session name from Manager into the greeting and wires the add-device button to
 * LiveBarcodeScanningActivity. Injection comes from Hilt_WelcomeActivity.
 */
package com.solmevio.navixy.gpstracker.activities.verification

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.deviceadd.LiveBarcodeScanningActivity
import com.solmevio.navixy.gpstracker.databinding.ActivityWelcomeBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shown after a phone sign-in when the user has no device yet: greets the user and leads to adding
 * one by its QR code.
 */
@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {

    /**
     * The binding is lazy, so the layout becomes the content view on its first read, the
     * lifecycleOwner line after super.onCreate.
     */
    val binding: ActivityWelcomeBinding by lazy {
        DataBindingUtil.setContentView<ActivityWelcomeBinding>(this, R.layout.activity_welcome)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this

        // With no session or no name, the layout's own text stays. Otherwise the title, a space
        // and the name are joined.
        Manager.session?.name?.let { binding.welcomeText.text = getString(R.string.welcome_title) + " " + it }
        binding.addDeviceButton.setOnClickListener {
            startActivity(Intent(this, LiveBarcodeScanningActivity::class.java))
        }
    }
}
