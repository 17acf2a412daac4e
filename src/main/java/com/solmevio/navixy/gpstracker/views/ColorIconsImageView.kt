package com.solmevio.navixy.gpstracker.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.solmevio.navixy.appthemehelper.util.ColorUtil
import com.solmevio.navixy.appthemehelper.util.MaterialValueHelper

/**
 * An icon on a coloured disc. The icon takes a colour that reads on the disc, and keeps it when
 * the image changes later.
 */
class ColorIconsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setIconBackgroundColor(@ColorInt color: Int) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(
                MaterialValueHelper.getPrimaryTextColor(context, ColorUtil.isColorLight(color))
            )
        )
    }
}
