/*
 * Asks the user to confirm a playlist import; the positive button calls importPlaylists on the
 * LibraryViewModel, and closing the dialog any other way does nothing.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.extensions.colorButtons
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import com.solmevio.navixy.gpstracker.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ImportPlaylistDialog : DialogFragment() {

    /**
     * Koin's sharedViewModel resolves the activity-scoped instance, so the import acts on the same
     * LibraryViewModel as the screens behind this dialog.
     */
    private val libraryViewModel by sharedViewModel<LibraryViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return materialDialog(R.string.import_playlist)
            .setMessage(R.string.import_playlist_message)
            .setPositiveButton(R.string.import_label) { _, _ ->
                libraryViewModel.importPlaylists()
            }
            .create().colorButtons()
    }
}
