/*
 * Maps a context's night-mode configuration to ThemeMode, with a plain function as well so Java
 * code can call it.
 */
package com.solmevio.navixy.gpstracker.extensions

import android.content.Context
import android.content.res.Configuration
import com.solmevio.navixy.gpstracker.util.theme.ThemeMode

/**
 * DARK when the context's configuration is in night mode (the system setting, or the night mode
 * the app's AppCompat delegate applied), else LIGHT.
 */
fun Context.getGeneralThemeValue(): ThemeMode =
    if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        ThemeMode.DARK
    else
        ThemeMode.LIGHT

/**
 * Both functions compile to a static getGeneralThemeValue(Context); the JVM name keeps them from
 * clashing.
 */
@JvmName("generalThemeValueOf")
fun getGeneralThemeValue(context: Context): ThemeMode = context.getGeneralThemeValue()
