/*
 * Resolves the primary and accent colours by passing the theme attribute to ATHUtil.resolveColor.
 * Each call reads the given context's current theme and yields 0 when that theme lacks the
 * attribute.
 */
package com.solmevio.navixy.appthemehelper

import android.content.Context
import androidx.annotation.ColorInt
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.gpstracker.R

/**
 * The theme colours the screens paint with, read from the attributes of the context's theme.
 */
object ThemeStore {

    @JvmStatic
    @ColorInt
    fun primaryColor(context: Context): Int = ATHUtil.resolveColor(context, R.attr.colorPrimary)

    @JvmStatic
    @ColorInt
    fun accentColor(context: Context): Int = ATHUtil.resolveColor(context, R.attr.colorAccent)
}
