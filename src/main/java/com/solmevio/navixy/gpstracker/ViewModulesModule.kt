/*
 * Declares the Koin factories for the library and detail screen view models. The repository comes
 * from the Koin graph through get().
 */
package com.solmevio.navixy.gpstracker

import com.solmevio.navixy.gpstracker.db.PlaylistWithSongs
import com.solmevio.navixy.gpstracker.fragments.LibraryViewModel
import com.solmevio.navixy.gpstracker.fragments.albums.AlbumDetailsViewModel
import com.solmevio.navixy.gpstracker.fragments.artists.ArtistDetailsViewModel
import com.solmevio.navixy.gpstracker.fragments.genres.GenreDetailsViewModel
import com.solmevio.navixy.gpstracker.fragments.playlists.PlaylistDetailsViewModel
import com.solmevio.navixy.gpstracker.model.Genre
import com.solmevio.navixy.gpstracker.repository.RealRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModules = module {

    viewModel {
        LibraryViewModel(get())
    }

    // Detail view models take their item (id, playlist or genre) as a destructured injection
    // parameter, so the caller must pass a value of that type when requesting the view model.
    viewModel { (albumId: Long) ->
        AlbumDetailsViewModel(get(), albumId)
    }

    viewModel { (artistId: Long) ->
        ArtistDetailsViewModel(get<RealRepository>(), artistId)
    }

    viewModel { (playlist: PlaylistWithSongs) ->
        PlaylistDetailsViewModel(get<RealRepository>(), playlist)
    }

    viewModel { (genre: Genre) ->
        GenreDetailsViewModel(get<RealRepository>(), genre)
    }
}
