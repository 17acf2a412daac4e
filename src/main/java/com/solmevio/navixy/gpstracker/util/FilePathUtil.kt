/*
 * Returns the canonical paths of the public alarms, ringtones and notifications directories, each
 * resolved through FileUtil.safeGetCanonicalPath for comparison against other canonical paths.
 */
package com.solmevio.navixy.gpstracker.util

import android.os.Environment
import java.io.File

object FilePathUtil {

    fun blacklistFilePaths(): List<String> {
        return listOf(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS),
        ).map { FileUtil.safeGetCanonicalPath(it) }
    }
}
