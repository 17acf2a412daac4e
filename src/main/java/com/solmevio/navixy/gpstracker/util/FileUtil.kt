package com.solmevio.navixy.gpstracker.util

import java.io.File
import java.io.IOException

object FileUtil {

    /**
     * The canonical path, or the absolute path when the file system cannot resolve it.
     */
    fun safeGetCanonicalPath(file: File): String {
        return try {
            file.canonicalPath
        } catch (e: IOException) {
            e.printStackTrace()
            file.absolutePath
        }
    }
}
