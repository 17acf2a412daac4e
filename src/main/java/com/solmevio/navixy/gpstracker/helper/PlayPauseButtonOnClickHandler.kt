/*
 * Toggles playback on click; while unbound it calls resumePlaying, which then does nothing.
 */
package com.solmevio.navixy.gpstracker.helper

import android.view.View

class PlayPauseButtonOnClickHandler : View.OnClickListener {
    override fun onClick(v: View) {
        if (MusicPlayerRemote.isPlaying) {
            MusicPlayerRemote.pauseSong()
        } else {
            MusicPlayerRemote.resumePlaying()
        }
    }
}
