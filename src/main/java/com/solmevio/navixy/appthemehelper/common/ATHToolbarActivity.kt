/*
 * An AppCompatActivity base whose companion reads a toolbar's background colour.
 * ToolbarContentTintHelper feeds that colour into its choice of content colour.
 */
package com.solmevio.navixy.appthemehelper.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

open class ATHToolbarActivity : AppCompatActivity() {

    companion object {
        /**
         * The colour a toolbar is painted with; transparent when it has no plain colour background.
         */
        @JvmStatic
        @ColorInt
        fun getToolbarBackgroundColor(toolbar: Toolbar?): Int {
            val background = toolbar?.background
            // A null toolbar, and any background that is not a plain ColorDrawable (a gradient or
            // an image), both give transparent.
            return if (background is ColorDrawable) background.color else Color.TRANSPARENT
        }
    }
}
