/*
 * Inflates its layout's binding in onCreate, after the Hilt base has injected, so subclasses can
 * use binding once their own super.onCreate call returns.
 */
package com.solmevio.navixy.gpstracker.activities.base

import android.os.Bundle
import com.solmevio.navixy.gpstracker.databinding.SlidingMusicPanelLayout3Binding
import dagger.hilt.android.AndroidEntryPoint

/**
 * A screen made of sliding_music_panel_layout3: the fragment container, the player panel and the
 * bottom navigation.
 */
@AndroidEntryPoint
abstract class AbsSlidingMusicPanelActivity3 : Hilt_AbsSlidingMusicPanelActivity3() {

    lateinit var binding: SlidingMusicPanelLayout3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SlidingMusicPanelLayout3Binding.inflate(layoutInflater)
        // The owner is set before the view is shown, so LiveData bindings follow the activity's
        // lifecycle from the start.
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }
}
