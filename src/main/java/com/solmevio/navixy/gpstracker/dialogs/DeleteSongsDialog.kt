/*
 * Shows a confirmation dialog for deleting one or more songs passed in the fragment arguments
 * under "extra_songs". The companion create functions store the songs in those arguments, and
 * onCreateDialog reads them back to build a singular or plural title and message. On delete, if a
 * lone song is currently playing, playback first skips to the next song. The track files are then
 * deleted through MusicUtil, and the activity-shared LibraryViewModel is told which songs were
 * removed.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.extensions.colorButtons
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import com.solmevio.navixy.gpstracker.fragments.LibraryViewModel
import com.solmevio.navixy.gpstracker.helper.MusicPlayerRemote
import com.solmevio.navixy.gpstracker.model.Song
import com.solmevio.navixy.gpstracker.util.MusicUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DeleteSongsDialog : DialogFragment() {

    private val libraryViewModel by sharedViewModel<LibraryViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments, or if the value is not a List, this throws, so the dialog has to be
        // built through create(); the cast checks only the list type, not its elements.
        val songs: List<Song> = arguments?.get("extra_songs") as? List<Song>
            ?: throw IllegalArgumentException("extra_songs")

        // For example, three songs format delete_x_songs with 3, while one song formats
        // delete_song_x with its title; both are parsed as HTML so markup in the string resources
        // renders.
        val titleAndMessage = if (songs.size > 1) {
            val message = String.format(resources.getString(R.string.delete_x_songs), songs.size)
            Pair(
                R.string.delete_songs_title,
                HtmlCompat.fromHtml(
                    message,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            val message = String.format(resources.getString(R.string.delete_song_x), songs[0].title)

            Pair(
                R.string.delete_song_title,
                HtmlCompat.fromHtml(
                    message,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
        }

        return materialDialog(titleAndMessage.first)
            .setMessage(titleAndMessage.second)
            .setCancelable(false)
            .setPositiveButton(R.string.action_delete) { _, _ ->
                if (!songs.isNullOrEmpty() and (songs.size == 1) and MusicPlayerRemote.isPlaying(songs.first())) {
                    // If the song that's about to be deleted is playing
                    // start playing the next song.
                    MusicPlayerRemote.playNextSong()
                }

                // Playback is moved off the song before its file is removed, and the view model is
                // updated last.
                MusicUtil.deleteTracks(requireActivity(), songs)
                libraryViewModel.deleteTracks(songs)
            }.create().colorButtons()
    }

    companion object {


        fun create(song: Song): DeleteSongsDialog {
            val list = ArrayList<Song>()
            list.add(song)
            return create(list)
        }

        fun create(songs: List<Song>): DeleteSongsDialog {
            val dialog = DeleteSongsDialog()
            // Copies the songs into an ArrayList, which the cast in onCreateDialog accepts and
            // bundleOf stores as Serializable; later changes to the caller's list do not reach the
            // dialog.
            dialog.arguments = bundleOf("extra_songs" to ArrayList(songs))
            return dialog
        }
    }
}
