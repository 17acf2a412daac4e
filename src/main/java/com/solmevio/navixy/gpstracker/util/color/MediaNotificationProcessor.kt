package com.solmevio.navixy.gpstracker.util.color

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ColorInt
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.appthemehelper.util.ColorUtil
import com.solmevio.navixy.appthemehelper.util.MaterialValueHelper

/**
 * Picks the text colour for the player from the cover art: a colour that reads on the art's
 * average colour, or the theme's primary text colour when there is no art.
 */
class MediaNotificationProcessor @JvmOverloads constructor(context: Context, bitmap: Bitmap? = null) {

    @ColorInt
    val primaryTextColor: Int = if (bitmap == null) {
        ATHUtil.resolveColor(context, android.R.attr.textColorPrimary)
    } else {
        MaterialValueHelper.getPrimaryTextColor(context, ColorUtil.isColorLight(averageColor(bitmap)))
    }

    private companion object {
        /** The mean colour of the bitmap, read from a 16 x 16 copy of it. */
        @ColorInt
        fun averageColor(bitmap: Bitmap): Int {
            val small = Bitmap.createScaledBitmap(bitmap, 16, 16, true)
            val pixels = IntArray(16 * 16)
            small.getPixels(pixels, 0, 16, 0, 0, 16, 16)
            var red = 0
            var green = 0
            var blue = 0
            for (p in pixels) {
                red += p shr 16 and 0xFF
                green += p shr 8 and 0xFF
                blue += p and 0xFF
            }
            val n = pixels.size
            return (0xFF shl 24) or (red / n shl 16) or (green / n shl 8) or (blue / n)
        }
    }
}
