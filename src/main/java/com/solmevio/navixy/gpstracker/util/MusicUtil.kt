package com.solmevio.navixy.gpstracker.util

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.solmevio.navixy.gpstracker.model.Song

object MusicUtil {

    fun getSongFileUri(songId: Long): Uri =
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId)

    fun createShareSongFileIntent(song: Song, context: Context): Intent =
        Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, getSongFileUri(song.id))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("audio/*")

    /**
     * Deletes the songs' files through MediaStore. From Android 11 the files of other apps need the
     * user's consent: the system asks for it and deletes them itself.
     */
    fun deleteTracks(activity: FragmentActivity, songs: List<Song>) {
        val ids = songs.map { it.id.toString() }.toTypedArray()
        try {
            activity.contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "${BaseColumns._ID} IN (${ids.joinToString(",") { "?" }})",
                ids
            )
        } catch (e: SecurityException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val request = MediaStore.createDeleteRequest(
                    activity.contentResolver, songs.map { getSongFileUri(it.id) }
                )
                activity.startIntentSenderForResult(request.intentSender, 0, null, 0, 0, 0)
            }
        }
    }
}
