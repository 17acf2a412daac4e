/*
 * Hosts a single AdaptiveFragment: the activity sets a layout with a fragment container and, on
 * every creation, replaces that container's content with the fragment instance held in its field.
 */
package com.solmevio.navixy.gpstracker.activities

import android.os.Bundle
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.fragments.player.adaptive.AdaptiveFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HistoryActivity : Hilt_HistoryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction =  fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.playerFragmentContainer,playerFragment)
        fragmentTransaction.commit()
    }

    val playerFragment = AdaptiveFragment()


}
