package com.solmevio.navixy.gpstracker.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solmevio.navixy.gpstracker.R

/**
 * The settings screen the map's settings buttons open; its notification types and sign-out come
 * with the settings issue.
 */
class SettingsActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings2)
    }
}
