/*
 * Debounces seeks for MusicService. Each notifySeek refreshes the media session at once, then
 * cancels and reschedules itself 500 ms out, so a burst of seeks yields one position save and one
 * PLAY_STATE_CHANGED broadcast, after the last seek.
 */
package com.solmevio.navixy.gpstracker.service

import android.os.Handler
import java.util.concurrent.TimeUnit

class ThrottledSeekHandler(
  private val musicService: MusicService,
  private val handler: Handler
) : Runnable {
  fun notifySeek() {
    musicService.updateMediaSessionPlaybackState()
    musicService.updateMediaSessionMetaData()
    handler.removeCallbacks(this)
    handler.postDelayed(this, THROTTLE.toLong())
  }

  override fun run() {
    musicService.savePositionInTrack()
    musicService.sendPublicIntent(MusicService.PLAY_STATE_CHANGED)
  }

  companion object {
    private val THROTTLE = TimeUnit.MILLISECONDS.toMillis(500)
  }
}
