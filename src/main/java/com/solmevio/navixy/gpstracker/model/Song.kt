/*
 * Parcelable value for one track, convertible to a playlist row.
 */
package com.solmevio.navixy.gpstracker.model

import android.os.Parcelable
import com.solmevio.navixy.gpstracker.db.SongEntity
import kotlinx.parcelize.Parcelize

/**
 * A track of the device's MediaStore; id is its MediaStore audio id.
 */
@Parcelize
data class Song(
    val id: Long,
    val title: String,
    val artistName: String
) : Parcelable {

    /**
     * Copies the three fields into a SongEntity tagged with the playlist it belongs to.
     */
    fun toSongEntity(playlistId: Long) =
        SongEntity(playlistCreatorId = playlistId, id = id, title = title, artistName = artistName)

    /**
     * MusicPlayerRemote.currentSong returns this whenever no service is bound.
     */
    companion object {
        /** What an empty queue answers for its current song. */
        val emptySong = Song(-1, "", "")
    }
}
