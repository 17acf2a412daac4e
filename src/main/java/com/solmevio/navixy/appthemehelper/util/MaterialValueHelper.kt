/*
 * Chooses between two stock primary-text colour resources by a light-background flag, which
 * callers such as ToolbarContentTintHelper compute with ColorUtil.isColorLight.
 */
package com.solmevio.navixy.appthemehelper.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.solmevio.navixy.gpstracker.R

object MaterialValueHelper {

    /**
     * The primary text colour for a background: dark text on a light background, white on a dark
     * one.
     */
    @JvmStatic
    @ColorInt
    fun getPrimaryTextColor(context: Context, lightBackground: Boolean): Int {
        // ContextCompat.getColor resolves the chosen colour resource against the context's theme.
        return ContextCompat.getColor(
            context,
            if (lightBackground) R.color.primary_text_default_material_light
            else R.color.primary_text_default_material_dark
        )
    }
}
