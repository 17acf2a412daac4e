package com.solmevio.navixy.gpstracker.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.gpstracker.R

/**
 * A bottom navigation bar whose selected item (icon and label) takes the theme accent colour and
 * the others the theme's control colour.
 */
class BottomNavigationBarTinted @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {

    init {
        val colors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                ThemeStore.accentColor(context),
                ATHUtil.resolveColor(context, R.attr.colorControlNormal)
            )
        )
        itemIconTintList = colors
        itemTextColor = colors
    }
}
