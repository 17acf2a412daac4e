package com.solmevio.navixy.gpstracker.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

/**
 * The drawable resource, vector drawables included on every API level.
 */
fun Fragment.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? =
    AppCompatResources.getDrawable(requireContext(), drawableRes)
