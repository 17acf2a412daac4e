/*
 * Backs the library screens. Every change to playlists and favourites runs on one serial worker,
 * and the changes that alter the list end by reading the playlists again and posting them to the
 * LiveData the screens observe. Because the queue is shared, each call sees the effects of those
 * made before it. A caller can therefore follow deleteRoomPlaylist or deleteSongsFromPlaylist,
 * which post nothing, with forceReload to refresh the list.
 */
package com.solmevio.navixy.gpstracker.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.db.PlaylistEntity
import com.solmevio.navixy.gpstracker.db.PlaylistWithSongs
import com.solmevio.navixy.gpstracker.model.Song
import com.solmevio.navixy.gpstracker.repository.RealRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LibraryViewModel(private val repository: RealRepository) : ViewModel() {

    /**
     * One worker at a time, so the calls run in the order they are made: a reload asked after a
     * delete reads the table the delete left.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val inOrder = Dispatchers.IO.limitedParallelism(1)

    /**
     * Written only with postValue from the worker, since setValue may only run on the main thread.
     */
    private val playlists = MutableLiveData<List<PlaylistWithSongs>>()
    private val paletteColor = MutableLiveData<Int>()

    fun getPlaylists(): LiveData<List<PlaylistWithSongs>> = playlists

    fun forceReload(reloadType: ReloadType) = viewModelScope.launch(inOrder) {
        when (reloadType) {
            ReloadType.Playlists -> playlists.postValue(repository.playlistsWithSongs())
        }
    }

    fun updateColor(newColor: Int) = paletteColor.postValue(newColor)

    /** A new playlist of this name holding the songs. */
    fun addToPlaylist(playlistName: String, songs: List<Song>) = viewModelScope.launch(inOrder) {
        // The new playlist_id becomes each song's playlistCreatorId: if SQLite returns 5, every
        // SongEntity gets 5. With no songs, the playlist is still created, empty.
        val playlistId = repository.createPlaylist(PlaylistEntity(playlistName = playlistName))
        repository.insertSongs(songs.map { it.toSongEntity(playlistId) })
        playlists.postValue(repository.playlistsWithSongs())
    }

    fun importPlaylists() = viewModelScope.launch(inOrder) {
        repository.importPlaylists()
        playlists.postValue(repository.playlistsWithSongs())
    }

    fun deleteSongsFromPlaylist(playlists: List<PlaylistEntity>) = viewModelScope.launch(inOrder) {
        repository.deletePlaylistSongs(playlists)
    }

    fun deleteRoomPlaylist(playlists: List<PlaylistEntity>) = viewModelScope.launch(inOrder) {
        repository.deleteRoomPlaylist(playlists)
    }

    /** The deleted tracks leave every playlist. */
    fun deleteTracks(songs: List<Song>) = viewModelScope.launch(inOrder) {
        repository.deleteSongs(songs)
        playlists.postValue(repository.playlistsWithSongs())
    }

    /** Read after the changes asked before it. */
    suspend fun isFavorite(song: Song): Boolean = withContext(inOrder) { repository.isFavorite(song) }

    fun toggleFavorite(song: Song) = viewModelScope.launch(inOrder) {
        repository.toggleFavorite(song)
        playlists.postValue(repository.playlistsWithSongs())
    }
}
