/*
 * Builds a Material 2 style fast scroller for a scrolling view group, themed with the app's accent
 * colour from ThemeStore. The thumb drawable is tinted with the accent. The popup starts from the
 * MD2 popup style, and then its background is replaced with a PopupBackground and its text colour
 * is chosen from the accent's lightness.
 */
package com.solmevio.navixy.gpstracker.util

import android.view.ViewGroup
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.appthemehelper.util.ColorUtil
import com.solmevio.navixy.appthemehelper.util.MaterialValueHelper
import com.solmevio.navixy.appthemehelper.util.TintHelper
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.views.PopupBackground
import me.zhanghai.android.fastscroll.FastScroller
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import me.zhanghai.android.fastscroll.PopupStyles

object ThemedFastScroller {

    fun create(view: ViewGroup): FastScroller {
        val context = view.context
        val accentColor = ThemeStore.accentColor(context)
        val primaryTextColor =
            MaterialValueHelper.getPrimaryTextColor(context, ColorUtil.isColorLight(accentColor))
        return FastScrollerBuilder(view).useMd2Style()
            .setPopupStyle { popupTextView ->
                PopupStyles.MD2.accept(popupTextView)
                popupTextView.background = PopupBackground(context)
                popupTextView.setTextColor(primaryTextColor)
            }
            .setThumbDrawable(
                TintHelper.createTintedDrawable(
                    context, R.drawable.afs_md2_thumb, accentColor
                )
            )
            .build()
    }
}
