/*
 * Both menu callbacks derive one content colour from the toolbar's colour through contentColor,
 * and every icon is painted through tinted. handleOnCreateOptionsMenu tints the new menu and then
 * the whole toolbar. handleOnPrepareOptionsMenu repaints only the overflow icon, from the
 * toolbar's current background. colorizeToolbar can also be called on its own with a chosen
 * colour.
 */
package com.solmevio.navixy.appthemehelper.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Menu
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import com.solmevio.navixy.appthemehelper.common.ATHToolbarActivity
import com.solmevio.navixy.gpstracker.R

/**
 * Tints what a toolbar shows (navigation and overflow icons, menu icons, titles) so it reads on
 * the toolbar's colour.
 */
object ToolbarContentTintHelper {

    /**
     * Tints the menu just inflated for the toolbar with a colour that reads on toolbarColor; a
     * transparent toolbar takes the theme's control colour.
     */
    @JvmStatic
    fun handleOnCreateOptionsMenu(context: Context, toolbar: Toolbar, menu: Menu, @ColorInt toolbarColor: Int) {
        val color = contentColor(context, toolbarColor)
        tintMenu(menu, color)
        colorizeToolbar(toolbar, color, null)
    }

    /**
     * Tints the toolbar's overflow icon again before the menu shows, after menu changes.
     */
    @JvmStatic
    fun handleOnPrepareOptionsMenu(activity: Activity, toolbar: Toolbar) {
        // The colour comes from the toolbar's own background, so a toolbar with no plain colour
        // background counts as transparent and gets the theme's control colour.
        val color = contentColor(activity, ATHToolbarActivity.getToolbarBackgroundColor(toolbar))
        toolbar.overflowIcon?.let { toolbar.overflowIcon = tinted(it, color) }
    }

    /**
     * Paints the toolbar's icons, titles and menu icons with the colour; a null toolbar has nothing
     * to paint.
     */
    @JvmStatic
    fun colorizeToolbar(toolbar: Toolbar?, @ColorInt color: Int, activity: Activity?) {
        if (toolbar == null) return
        toolbar.navigationIcon?.let { toolbar.navigationIcon = tinted(it, color) }
        toolbar.overflowIcon?.let { toolbar.overflowIcon = tinted(it, color) }
        toolbar.setTitleTextColor(color)
        toolbar.setSubtitleTextColor(color)
        tintMenu(toolbar.menu, color)
    }

    @ColorInt
    private fun contentColor(context: Context, @ColorInt toolbarColor: Int): Int {
        // Only alpha 0 falls back to the theme's control colour. Any other alpha is judged by RGB
        // alone, so 0x80FFFFFF counts as light and gets dark text.
        return if (Color.alpha(toolbarColor) == 0) {
            ATHUtil.resolveColor(context, R.attr.colorControlNormal)
        } else {
            MaterialValueHelper.getPrimaryTextColor(context, ColorUtil.isColorLight(toolbarColor))
        }
    }

    private fun tintMenu(menu: Menu, @ColorInt color: Int) {
        // Only top-level items are visited, and an empty menu leaves nothing to do.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon?.let { item.icon = tinted(it, color) }
        }
    }

    /**
     * mutate first gives this drawable its own state, so the tint does not reach other users of
     * the same resource.
     */
    private fun tinted(drawable: Drawable, @ColorInt color: Int) =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
}
