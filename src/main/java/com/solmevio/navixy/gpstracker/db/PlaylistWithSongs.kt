/*
 * A playlist with the songs whose playlist_creator_id equals its playlist_id.
 */
package com.solmevio.navixy.gpstracker.db

import androidx.room.Embedded
import androidx.room.Relation

data class PlaylistWithSongs(
    @Embedded val playlistEntity: PlaylistEntity,
    @Relation(parentColumn = "playlist_id", entityColumn = "playlist_creator_id")
    val songs: List<SongEntity>
)
