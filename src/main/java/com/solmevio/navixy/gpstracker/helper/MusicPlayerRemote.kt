/*
 * One shared holder for the bound MusicService: the connection callback sets or clears it, and
 * every getter and command goes through it with null checks, falling back to empty values.
 */
package com.solmevio.navixy.gpstracker.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.solmevio.navixy.gpstracker.model.Song
import com.solmevio.navixy.gpstracker.service.MusicService

/**
 * The screens' hold on MusicService. Unbound, it answers as if no song were playing.
 */
object MusicPlayerRemote {
    private var musicService: MusicService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of any other type leaves the service null, so the remote keeps giving its
            // unbound answers.
            musicService = (binder as? MusicService.MusicBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            musicService = null
        }
    }

    fun bindToService(context: Context) =
        context.bindService(Intent(context, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)

    /**
     * Clears the reference here because an explicit unbind does not call onServiceDisconnected.
     */
    fun unbindFromService(context: Context) {
        context.unbindService(connection)
        musicService = null
    }

    /**
     * Keeps the property getter's JVM name apart from getCurrentSong below, whose signature it
     * would otherwise clash with.
     */
    @get:JvmName("currentSong")
    val currentSong: Song
        get() = musicService?.currentSong ?: Song.emptySong

    fun getCurrentSong(): Song = currentSong

    val isPlaying: Boolean
        get() = musicService?.isPlaying == true

    /**
     * Compares ids only; while unbound, isPlaying is false, so this is false for any song.
     */
    fun isPlaying(song: Song): Boolean = isPlaying && song.id == currentSong.id

    val songProgressMillis: Int
        get() = musicService?.songProgressMillis ?: 0

    val songDurationMillis: Int
        get() = musicService?.songDurationMillis ?: 0

    fun playNextSong() {
        musicService?.playNextSong(true)
    }

    fun playPreviousSong() {
        musicService?.playPreviousSong(true)
    }

    /** Back to the start of the song, or to the previous song near its start. */
    fun back() {
        musicService?.back(true)
    }

    fun pauseSong() {
        musicService?.pause()
    }

    fun resumePlaying() {
        musicService?.play()
    }
}
