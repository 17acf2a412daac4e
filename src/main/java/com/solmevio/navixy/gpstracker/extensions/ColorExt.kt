/*
 * Colour helpers for fragments and progress indicators. accentColor feeds ThemeStore's accent into
 * applyColor, and the two text colour getters resolve theme attributes from the fragment's
 * context.
 */
package com.solmevio.navixy.gpstracker.extensions

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.appthemehelper.util.ATHUtil

/**
 * Paints the indicator with the theme accent colour.
 */
fun CircularProgressIndicator.accentColor() = applyColor(ThemeStore.accentColor(context))

/**
 * Paints the indicator with the colour and its track with a faint (20 %) form of it.
 */
fun CircularProgressIndicator.applyColor(@ColorInt color: Int) {
    setIndicatorColor(color)
    // 0x33 is 51 of 255, about 20 % alpha: a colour of 0xFFFF0000 gives a track of 0x33FF0000.
    trackColor = ColorUtils.setAlphaComponent(color, 0x33)
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
@ColorInt
fun Fragment.textColorPrimary(): Int =
    ATHUtil.resolveColor(requireContext(), android.R.attr.textColorPrimary)

@ColorInt
fun Fragment.textColorSecondary(): Int =
    ATHUtil.resolveColor(requireContext(), android.R.attr.textColorSecondary)
