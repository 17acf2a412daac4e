/*
 * Base of the player screens. Subclasses supply the toolbar, the colours and the show, hide and
 * back hooks. toggleFavorite and updateIsFavorite go through the activity's shared
 * LibraryViewModel. Because that view model runs its work on one queue, updateIsFavorite called
 * after toggleFavorite reads the toggled state.
 */
package com.solmevio.navixy.gpstracker.fragments.base

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.fragments.LibraryViewModel
import com.solmevio.navixy.gpstracker.helper.MusicPlayerRemote
import com.solmevio.navixy.gpstracker.model.Song
import com.solmevio.navixy.gpstracker.util.color.MediaNotificationProcessor
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A player screen: its colours follow the playing song, and its toolbar shows whether the song is
 * a favourite.
 */
abstract class AbsPlayerFragment3(@LayoutRes layout: Int) : AbsMainActivityFragment3(layout) {

    /**
     * Shared with the activity, so it is the same instance, with the same queue, that the library
     * screens use.
     */
    val libraryViewModel: LibraryViewModel by sharedViewModel()

    abstract fun playerToolbar(): Toolbar?

    abstract fun onShow()

    abstract fun onHide()

    /** True when the player used the back press. */
    abstract fun onBackPressed(): Boolean

    abstract fun toolbarIconColor(): Int

    abstract fun onColorChanged(color: MediaNotificationProcessor)

    abstract fun onFavoriteToggled()

    abstract val paletteColor: Int

    /** The song enters or leaves the Favorites playlist. */
    open fun toggleFavorite(song: Song) {
        libraryViewModel.toggleFavorite(song)
    }

    /** The toolbar's favourite item is checked when the current song is a favourite. */
    fun updateIsFavorite() {
        // Tied to the fragment's lifecycle, so the coroutine is cancelled when the fragment is
        // destroyed. It resumes on the main thread, where the menu is touched.
        lifecycleScope.launch {
            val isFavorite = libraryViewModel.isFavorite(MusicPlayerRemote.currentSong)
            // With no toolbar or no such item, nothing changes.
            playerToolbar()?.menu?.findItem(R.id.action_toggle_favorite)?.isChecked = isFavorite
        }
    }
}
