/*
 * Shows a field for a playlist name. On the positive button it hands the trimmed name and the
 * songs passed through create to the activity's LibraryViewModel, which makes the playlist and
 * reloads the list. The songs travel in the fragment arguments, so they come back when the dialog
 * is recreated.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.extensions.colorButtons
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import com.solmevio.navixy.gpstracker.fragments.LibraryViewModel
import com.solmevio.navixy.gpstracker.model.Song
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks a name, then makes a playlist of that name holding the songs given to create (none for an
 * empty playlist). A blank name makes nothing.
 */
class CreatePlaylistDialog : DialogFragment() {

    private val libraryViewModel by sharedViewModel<LibraryViewModel>()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing or non-list extra gives an empty list; the cast checks only that the value is
        // a List, not its element type.
        val songs = arguments?.get("extra_songs") as? List<Song> ?: emptyList()
        val view = layoutInflater.inflate(R.layout.dialog_playlist, null)
        val playlistName = view.findViewById<TextInputEditText>(R.id.actionNewPlaylist)

        return materialDialog(R.string.new_playlist_title)
            .setView(view)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.create_action) { _, _ ->
                val name = playlistName.text.toString().trim()
                // The name is trimmed first, so a name of only spaces counts as blank.
                if (name.isNotEmpty()) {
                    libraryViewModel.addToPlaylist(name, songs)
                }
            }
            .create().colorButtons()
    }

    companion object {
        fun create(songs: List<Song>): CreatePlaylistDialog {
            return CreatePlaylistDialog().apply {
                // Copied into an ArrayList, a Serializable type that bundleOf can store; later
                // changes to the caller's list do not reach the dialog.
                arguments = bundleOf("extra_songs" to ArrayList(songs))
            }
        }
    }
}
