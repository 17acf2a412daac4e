package com.solmevio.navixy.gpstracker.util

import android.content.Context

object DensityUtil {

    /**
     * Pixels for a size in dp on this screen, rounded to the nearest pixel.
     */
    fun dip2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
