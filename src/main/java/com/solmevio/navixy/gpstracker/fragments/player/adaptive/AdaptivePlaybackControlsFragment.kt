/*
 * Shows one image button built in code, with no layout, whose clicks toggle playback through
 * MusicPlayerRemote; setColor tints it later.
 */
package com.solmevio.navixy.gpstracker.fragments.player.adaptive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.helper.PlayPauseButtonOnClickHandler
import com.solmevio.navixy.gpstracker.util.color.MediaNotificationProcessor

/**
 * The adaptive player's control: a play/pause button in the player's colour.
 */
class AdaptivePlaybackControlsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AppCompatImageButton(requireContext()).apply {
            setImageResource(R.drawable.ic_play_arrow)
            setOnClickListener(PlayPauseButtonOnClickHandler())
        }

    /**
     * Does nothing while no view exists, before onCreateView or after the view is destroyed;
     * otherwise the view is an AppCompatImageButton, which is an ImageView, so the cast succeeds.
     */
    fun setColor(color: MediaNotificationProcessor) {
        (view as? ImageView)?.setColorFilter(color.primaryTextColor)
    }
}
