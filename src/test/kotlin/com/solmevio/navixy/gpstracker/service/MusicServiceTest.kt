/*
 * Drives MusicService under Robolectric with every data source reported as a 3000 ms track. It
 * checks that a saved queue is restored after a restart, that the next song plays at track end,
 * and that the volume ducks on audio focus changes. The service works on threads named
 * PlaybackHandler and QueueSaveHandler as well as the main thread. After each call the tests
 * therefore run settle(), which idles all those loopers, before asserting. Playback time is
 * advanced through the main looper's clock.
 */
package com.solmevio.navixy.gpstracker.service

import android.content.Context
import android.media.AudioManager
import android.os.HandlerThread
import android.os.Looper
import com.solmevio.navixy.gpstracker.model.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Every song lasts 3 s. */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    private val songs = listOf(Song(11, "One", "First"), Song(12, "Two", "Second"))

    /**
     * MediaInfo(3000, 0) gives a duration of 3000 ms and no preparation delay, so every prepare
     * completes at once.
     */
    @Before
    fun setUp() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

    /**
     * The test has no handle on the service's threads, so they are found by name among all live
     * threads. Threads not alive, or with no looper yet, are skipped.
     */
    private fun serviceLoopers(): List<Looper> = Thread.getAllStackTraces().keys
        .filter { it is HandlerThread && it.isAlive && it.name in listOf("PlaybackHandler", "QueueSaveHandler") }
        .mapNotNull { (it as HandlerThread).looper }

    /** Runs what the main and the service's threads have due. */
    private fun settle() = repeat(3) {
        (serviceLoopers() + Looper.getMainLooper()).forEach { shadowOf(it).idle() }
    }

    /**
     * first throws NoSuchElementException if the playback thread is not running.
     */
    private fun playbackLooper(): Looper = serviceLoopers().first { it.thread.name == "PlaybackHandler" }

    private fun startedService(): MusicService =
        Robolectric.buildService(MusicService::class.java).create().get().also { settle() }

    @Test
    fun savedQueueIsRestoredAndPlays() {
        // The first instance is given the queue at position 1, settled so the save can run, then
        // destroyed. The next instance must restore song Two as current on its own.
        val first = Robolectric.buildService(MusicService::class.java).create()
        settle()
        first.get().openQueue(songs, 1, false)
        settle()
        first.destroy()

        val service = startedService()
        assertEquals(songs[1], service.currentSong)
        service.play()
        settle()
        assertTrue(service.isPlaying)
        // Stepping back from song Two reaches song One, and playback carries on.
        service.playPreviousSong(true)
        settle()
        assertEquals(songs[0], service.currentSong)
        assertTrue(service.isPlaying)
    }

    @Test
    fun trackEndPlaysTheNextSongAndTheLastStopsAtItsStart() {
        val service = startedService()
        service.openQueue(songs, 0, true)
        settle()
        assertTrue(service.isPlaying)

        // 3000 ms is one track length, so song One ends and song Two must start playing.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        settle()
        assertEquals(songs[1], service.currentSong)
        assertTrue(service.isPlaying)

        // Another 3000 ms ends the last song. With no next song, playback stops on song Two and
        // progress returns to 0.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        settle()
        assertEquals(songs[1], service.currentSong)
        assertFalse(service.isPlaying)
        assertEquals(0, service.songProgressMillis)
    }

    @Test
    fun duckingLowersTheVolumeAndFocusGainRaisesItBack() {
        val service = startedService()
        service.openQueue(songs, 0, true)
        settle()
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val focusListener = shadowOf(audioManager).lastAudioFocusRequest.listener
        // The shadow shows the volume the service last set on its own MediaPlayer.
        val player = shadowOf(service.playback.mediaPlayer)

        // The volume change runs on the playback thread over time. 50 idles of 10 ms (500 ms) are
        // given before checking that it settled at 0.2 while playback continues.
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        repeat(50) { shadowOf(playbackLooper()).idleFor(Duration.ofMillis(10)) }
        assertEquals(0.2f, player.leftVolume, 0.0001f)
        assertTrue(service.isPlaying)

        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        repeat(50) { shadowOf(playbackLooper()).idleFor(Duration.ofMillis(10)) }
        // After focus returns, the same 500 ms must bring the volume back to full.
        assertEquals(1.0f, player.leftVolume, 0.0001f)
    }
}
