package com.solmevio.navixy.gpstracker.service

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import timber.log.Timber

/**
 * The platform MediaPlayer that plays the service's current song; it tells the service when the
 * song has played to its end.
 */
class Playback(private val service: MusicService) : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    val mediaPlayer = MediaPlayer().apply { setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK) }

    var isInitialized = false
        private set

    /** Loads and prepares the song at uri; false when it cannot be played. */
    fun setDataSource(uri: Uri): Boolean {
        isInitialized = false
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(service, uri)
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            mediaPlayer.prepare()
            mediaPlayer.setOnCompletionListener(this)
            mediaPlayer.setOnErrorListener(this)
            isInitialized = true
        } catch (e: Exception) {
            Timber.e(e, "cannot play $uri")
        }
        return isInitialized
    }

    val isPlaying: Boolean
        get() = isInitialized && mediaPlayer.isPlaying

    fun start() = mediaPlayer.start()

    fun pause() = mediaPlayer.pause()

    fun position(): Int = if (isInitialized) mediaPlayer.currentPosition else 0

    fun duration(): Int = if (isInitialized) mediaPlayer.duration else 0

    fun seek(whereto: Int) {
        if (isInitialized) mediaPlayer.seekTo(whereto)
    }

    fun setVolume(vol: Float) = mediaPlayer.setVolume(vol, vol)

    fun release() = mediaPlayer.release()

    override fun onCompletion(mp: MediaPlayer) = service.onTrackEnded()

    /** A failed player is reset; the song must be opened again before it plays. */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        isInitialized = false
        mp.reset()
        return true
    }
}
