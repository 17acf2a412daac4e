/*
 * Decides whether a colour is light from its luma, weighting red, green and blue by 0.299, 0.587
 * and 0.114.
 */
package com.solmevio.navixy.appthemehelper.util

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtil {

    /**
     * True when dark text reads better on the colour than light text (perceived brightness above
     * 60 %).
     */
    @JvmStatic
    fun isColorLight(@ColorInt color: Int): Boolean {
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) +
                0.114 * Color.blue(color)) / 255
        // For mid grey 0x808080, brightness is 128/255 ≈ 0.502 and darkness ≈ 0.498, which is not
        // below 0.4, so the colour is not light.
        return darkness < 0.4
    }
}
