/*
 * Reads one colour attribute from a context's theme through a one-entry TypedArray, at index 0.
 */
package com.solmevio.navixy.appthemehelper.util

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ATHUtil {

    /**
     * The colour the context's theme gives the attribute; 0 (transparent) when the theme has none.
     */
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
        return try {
            // The TypedArray is pooled, so the finally block recycles it even when getColor
            // throws.
            typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }
}
