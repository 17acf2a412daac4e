/*
 * Turns a drawable resource into a tinted wrapper, for icons that must take one colour whatever
 * colours the resource was drawn with.
 */
package com.solmevio.navixy.appthemehelper.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

object TintHelper {

    /**
     * A copy of the drawable resource tinted with the colour, so other users of the same resource
     * keep its own colours.
     */
    @JvmStatic
    fun createTintedDrawable(context: Context, @DrawableRes res: Int, @ColorInt color: Int): Drawable {
        // The !! makes a resource that resolves to null fail here with a NullPointerException.
        val drawable = AppCompatResources.getDrawable(context, res)!!
        // DrawableCompat.wrap lets setTint work on drawables that have no native tinting.
        return DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
    }
}
