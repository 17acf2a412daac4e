/*
 * A view model that keeps a repository and one playlist with its songs as private state, adding no
 * members.
 */
package com.solmevio.navixy.gpstracker.fragments.playlists

import androidx.lifecycle.ViewModel
import com.solmevio.navixy.gpstracker.db.PlaylistWithSongs
import com.solmevio.navixy.gpstracker.repository.RealRepository

class PlaylistDetailsViewModel(
    private val realRepository: RealRepository,
    private val playlist: PlaylistWithSongs
) : ViewModel()
