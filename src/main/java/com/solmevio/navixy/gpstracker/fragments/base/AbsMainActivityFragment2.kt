/*
 * Base for tabs of the main screen that Hilt injects; each subclass passes its layout, which
 * Fragment inflates.
 */
package com.solmevio.navixy.gpstracker.fragments.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.navigation.NavOptions
import com.solmevio.navixy.gpstracker.activities.base.AbsSlidingMusicPanelActivity2
import dagger.hilt.android.AndroidEntryPoint

/**
 * A tab of the main screen: it reaches the screen's mini player and adds its items to the options
 * menu.
 */
@AndroidEntryPoint
abstract class AbsMainActivityFragment2(@LayoutRes layout: Int) : Hilt_AbsMainActivityFragment2(layout) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu is never called.
        setHasOptionsMenu(true)
    }

    /**
     * Throws when the fragment is detached or hosted by another activity type.
     */
    fun getMainActivity(): AbsSlidingMusicPanelActivity2 = requireActivity() as AbsSlidingMusicPanelActivity2

    /** A screen opened from a tab is not stacked on itself. */
    fun getNavOptions(): NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
}
