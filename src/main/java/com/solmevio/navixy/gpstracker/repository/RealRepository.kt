package com.solmevio.navixy.gpstracker.repository

import android.content.Context
import android.provider.BaseColumns
import android.provider.MediaStore
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.db.PlaylistDao
import com.solmevio.navixy.gpstracker.db.PlaylistEntity
import com.solmevio.navixy.gpstracker.db.PlaylistWithSongs
import com.solmevio.navixy.gpstracker.db.SongEntity
import com.solmevio.navixy.gpstracker.model.Song

/**
 * The playlists (Room) and the device's music (MediaStore). Every call blocks: call it off the
 * main thread.
 */
class RealRepository(
    private val context: Context,
    private val playlistDao: PlaylistDao
) {
    fun playlistsWithSongs(): List<PlaylistWithSongs> = playlistDao.playlistsWithSongs()

    fun createPlaylist(playlistEntity: PlaylistEntity): Long = playlistDao.createPlaylist(playlistEntity)

    fun insertSongs(songs: List<SongEntity>) = playlistDao.insertSongsToPlaylist(songs)

    fun deletePlaylistSongs(playlists: List<PlaylistEntity>) =
        playlists.forEach { playlistDao.deletePlaylistSongs(it.playListId) }

    fun deleteRoomPlaylist(playlists: List<PlaylistEntity>) = playlistDao.deletePlaylists(playlists)

    /** The songs leave every playlist. */
    fun deleteSongs(songs: List<Song>) = songs.forEach { playlistDao.deleteSongFromAllPlaylists(it.id) }

    /** The Favorites playlist, made on first use. */
    private fun favoritePlaylist(): PlaylistWithSongs {
        val name = context.getString(R.string.favorites)
        return playlistsWithSongs().firstOrNull { it.playlistEntity.playlistName == name }
            ?: PlaylistWithSongs(PlaylistEntity(createPlaylist(PlaylistEntity(playlistName = name)), name), emptyList())
    }

    fun isFavorite(song: Song): Boolean = favoritePlaylist().songs.any { it.id == song.id }

    /** Adds the song to Favorites or takes it out; returns whether it is a favourite now. */
    fun toggleFavorite(song: Song): Boolean {
        val favorites = favoritePlaylist()
        val playlistId = favorites.playlistEntity.playListId
        return if (favorites.songs.any { it.id == song.id }) {
            playlistDao.deleteSongFromPlaylist(playlistId, song.id)
            false
        } else {
            insertSongs(listOf(song.toSongEntity(playlistId)))
            true
        }
    }

    /**
     * Copies each playlist MediaStore holds on the device, with its songs in play order, into a new
     * playlist of the same name.
     */
    @Suppress("DEPRECATION")
    fun importPlaylists() {
        context.contentResolver.query(
            MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
            arrayOf(BaseColumns._ID, MediaStore.Audio.PlaylistsColumns.NAME), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val playlistId = createPlaylist(PlaylistEntity(playlistName = cursor.getString(1)))
                insertSongs(devicePlaylistSongs(cursor.getLong(0)).map { it.toSongEntity(playlistId) })
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun devicePlaylistSongs(devicePlaylistId: Long): List<Song> {
        val songs = mutableListOf<Song>()
        context.contentResolver.query(
            MediaStore.Audio.Playlists.Members.getContentUri("external", devicePlaylistId),
            arrayOf(
                MediaStore.Audio.Playlists.Members.AUDIO_ID,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.ARTIST
            ), null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                songs.add(Song(cursor.getLong(0), cursor.getString(1) ?: "", cursor.getString(2) ?: ""))
            }
        }
        return songs
    }
}
