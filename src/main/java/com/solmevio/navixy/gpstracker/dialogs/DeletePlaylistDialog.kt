/*
 * Asks the user to confirm deleting one or several playlists, then carries out the deletion
 * through an activity-scoped LibraryViewModel. Both create overloads store the list in the
 * arguments bundle under one key. onCreateDialog reads the list back and picks a singular or
 * plural title and an HTML-formatted message. On the positive button it removes the songs, then
 * the playlists, then requests a playlist reload.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.db.PlaylistEntity
import com.solmevio.navixy.gpstracker.extensions.colorButtons
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import com.solmevio.navixy.gpstracker.fragments.LibraryViewModel
import com.solmevio.navixy.gpstracker.fragments.ReloadType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@SuppressLint("CheckResult")
class DeletePlaylistDialog : DialogFragment() {
    /**
     * Obtained with Koin's sharedViewModel, so this is the activity-scoped instance rather than
     * one owned by this dialog.
     */
    private val libraryViewModel by sharedViewModel<LibraryViewModel>()

    companion object {
        // Wraps a single playlist in a one-item list so both overloads go through the same
        // argument key.
        fun create(playlist: PlaylistEntity): DeletePlaylistDialog {
            val list = mutableListOf<PlaylistEntity>()
            list.add(playlist)
            return create(list)
        }

        fun create(playlists: List<PlaylistEntity>): DeletePlaylistDialog {
            val dialog = DeletePlaylistDialog()
            dialog.arguments = bundleOf("extra_playlist" to playlists)

            return dialog
        }
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult", "StringFormatInvalid")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument, or one that is not a List, throws instead of showing the dialog.
        val playlists = arguments?.get("extra_playlist") as? List<PlaylistEntity>
            ?: throw IllegalArgumentException("extra_playlist")

        val title: Int
        val text: Spanned

        // Example: three playlists get the plural title, and the count 3 fills the format string.
        // One playlist gets its playlistName instead. An empty list takes the else branch, where
        // playlists[0] throws.
        if (playlists.size > 1) {
            title = R.string.delete_playlists_title
            val safeText = getString(R.string.delete_x_playlists)

            text = HtmlCompat.fromHtml(String.format(safeText, playlists.size),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            title = R.string.delete_playlist_title
            val safeText = getString(R.string.delete_playlist_x)

            text = HtmlCompat.fromHtml(String.format(safeText, playlists[0].playlistName),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        val dialog = materialDialog(title)
            .setTitle(title)
            .setMessage(text)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.action_delete) { _, _ ->
                libraryViewModel.deleteSongsFromPlaylist(playlists)
                // The reload is requested only after both deletions have been issued.
                libraryViewModel.deleteRoomPlaylist(playlists)
                libraryViewModel.forceReload(ReloadType.Playlists)
            }
            .create()

        return dialog.colorButtons()
    }

}
