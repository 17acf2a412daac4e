/*
 * Marks a song in the MediaStore as both ringtone and alarm, makes it the system default ringtone
 * and shows a toast with its title. The companion helpers let a caller check whether writing
 * system settings is not allowed and, if so, show a dialog that opens the screen for granting it.
 * setRingtone itself swallows the errors it catches, so a failed step gives the user no message.
 */
package com.solmevio.navixy.gpstracker.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.model.Song

class RingtoneManager(val context: Context) {

    fun setRingtone(song: Song) {
        val resolver = context.contentResolver
        // Both the MediaStore update and the default-ringtone setting use this uri, built from the
        // song id.
        val uri = MusicUtil.getSongFileUri(song.id)
        try {
            val values = ContentValues(2)
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, "1")
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, "1")
            resolver.update(uri, values, null, null)
        } catch (ignored: UnsupportedOperationException) {
            // A provider that rejects the update ends the call before any settings change or
            // toast.
            return
        }

        try {
            // Looks up only the title of the row whose _id equals the song id; the title is used
            // solely for the toast.
            resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.MediaColumns.TITLE
                ),
                "_id=?",
                arrayOf(song.id.toString()),
                null
            )
                ?.use { cursor ->
                    if (cursor.count == 1) {
                        // Reached only when exactly one row matches; with zero rows no default is
                        // set and no toast appears.
                        cursor.moveToFirst()
                        // Needs permission to write system settings. A SecurityException here is
                        // swallowed by the outer catch, and the MediaStore flags stay changed.
                        Settings.System.putString(resolver, Settings.System.RINGTONE, uri.toString())
                        val message = context.getString(
                            R.string.x_has_been_set_as_ringtone,
                            cursor.getString(0)
                        )
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
        } catch (ignored: SecurityException) {
        }
    }

    companion object {
        /**
         * True on API 23 and up when the app may not write system settings, the case in which
         * setRingtone cannot change the default.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun requiresDialog(context: Context): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
                context
            )
        }

        /**
         * On OK it opens the system write-settings screen for this app's package, and Cancel only
         * dismisses the dialog.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun getDialog(context: Context) {
            MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
                .setTitle(R.string.dialog_title_set_ringtone)
                .setMessage(R.string.dialog_message_set_ringtone)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    context.startActivity(
                        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(
                            Uri.parse("package:" + context.applicationContext.packageName)
                        )
                    )
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        }
    }
}
