package com.solmevio.navixy.gpstracker.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One song of one playlist: the same song in two playlists is two rows, and a song stands once in
 * each playlist.
 */
@Entity(indices = [Index(value = ["playlist_creator_id", "id"], unique = true)])
data class SongEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "song_key")
    val songPrimaryKey: Long = 0,
    @ColumnInfo(name = "playlist_creator_id")
    val playlistCreatorId: Long,
    val id: Long,
    val title: String,
    @ColumnInfo(name = "artist_name")
    val artistName: String
)
