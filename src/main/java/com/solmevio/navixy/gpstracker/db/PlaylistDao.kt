/*
 * Declares the blocking playlist operations Room carries out. createPlaylist returns the new
 * playlist_id, which callers put in each SongEntity's playlist_creator_id before calling
 * insertSongsToPlaylist. playlistsWithSongs reads every playlist with its songs. The deletes go by
 * playlist, by playlist and song id, or by song id alone.
 */
package com.solmevio.navixy.gpstracker.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Called off the main thread (Room refuses the main thread).
 */
@Dao
interface PlaylistDao {
    @Insert
    fun createPlaylist(playlistEntity: PlaylistEntity): Long

    /** A song already in its playlist is replaced, not doubled. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSongsToPlaylist(songEntities: List<SongEntity>)

    @Transaction
    @Query("SELECT * FROM PlaylistEntity")
    fun playlistsWithSongs(): List<PlaylistWithSongs>

    @Delete
    fun deletePlaylists(playlistEntities: List<PlaylistEntity>)

    @Query("DELETE FROM SongEntity WHERE playlist_creator_id = :playlistId")
    fun deletePlaylistSongs(playlistId: Long)

    @Query("DELETE FROM SongEntity WHERE playlist_creator_id = :playlistId AND id = :songId")
    fun deleteSongFromPlaylist(playlistId: Long, songId: Long)

    /**
     * Removes every row with this song id, whatever playlist holds it.
     */
    @Query("DELETE FROM SongEntity WHERE id = :songId")
    fun deleteSongFromAllPlaylists(songId: Long)
}
