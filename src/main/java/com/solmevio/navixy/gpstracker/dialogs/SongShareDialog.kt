/*
 * Offers a three-item menu for sharing one song: the audio file, a quoted "currently listening"
 * line, or a social story. create stores the song in the arguments under "extra_songs", and
 * onCreateDialog reads it back and builds the list. The click handler passes the tapped index to
 * withAction, which starts the matching activity, so the item order and the indices in withAction
 * must stay in step.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.ShareInstagramStory
import com.solmevio.navixy.gpstracker.extensions.colorButtons
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import com.solmevio.navixy.gpstracker.model.Song
import com.solmevio.navixy.gpstracker.util.MusicUtil

class SongShareDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This uses the same key that create writes; a dialog built without create has no
        // arguments, and requireArguments throws.
        val song: Song? = requireArguments().getParcelable("extra_songs")

        // String.format renders a null title or artist as the text null.
        val currentlyListening = String.format(
            getString(R.string.currently_listening_to_x_by_x),
            song?.title, song?.artistName
        )

        // The positions here are the indices withAction switches on: 0 is the file, 1 the text and
        // 2 the stories.
        val dialog = materialDialog(R.string.what_do_you_want_to_share)
            .setItems(
                arrayOf(
                    getString(R.string.the_audio_file),
                    "“$currentlyListening”",
                    getString(R.string.social_stories)
                )
            ) { _, which -> withAction(which, song, currentlyListening) }
            .create()

        return dialog.colorButtons()
    }

    private fun withAction(which: Int, song: Song?, currentlyListening: String) {
        when (which) {
            0 -> startActivity(
                Intent.createChooser(
                    song?.let { MusicUtil.createShareSongFileIntent(it, requireContext()) }, null
                )
            )
            1 -> startActivity(
                Intent.createChooser(
                    Intent()
                        .setAction(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, currentlyListening)
                        .setType("text/plain"),
                    null
                )
            )
            // The story screen receives the song under "extra_song", a different key from the
            // dialog's own argument.
            2 -> song?.let {
                startActivity(
                    Intent(requireContext(), ShareInstagramStory::class.java)
                        .putExtra("extra_song", it)
                )
            }
        }
    }

    companion object {
        fun create(song: Song): SongShareDialog {
            return SongShareDialog().apply {
                arguments = bundleOf("extra_songs" to song)
            }
        }
    }
}
