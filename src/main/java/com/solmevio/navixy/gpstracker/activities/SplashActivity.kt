/*
 * Finishes itself SPLASH_MILLIS after creation through a handler on the main looper, uncovering
 * the activity beneath.
 */
package com.solmevio.navixy.gpstracker.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.solmevio.navixy.gpstracker.R

/**
 * Shown over the main screen at each start, and gone by itself.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Each onCreate posts a new delayed finish, so a recreated splash waits the full 1.5 s
        // again.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, SPLASH_MILLIS)
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
