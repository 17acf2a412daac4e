package com.solmevio.navixy.gpstracker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import com.solmevio.navixy.appthemehelper.ThemeStore
import com.solmevio.navixy.gpstracker.util.DensityUtil

/**
 * The fast scroller's popup: an accent coloured bubble, round except for the corner that points at
 * the scroll thumb (bottom end), with room around the text.
 */
class PopupBackground(context: Context) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ThemeStore.accentColor(context)
        style = Paint.Style.FILL
    }
    private val paddingStart = DensityUtil.dip2px(context, 16)
    private val paddingEnd = DensityUtil.dip2px(context, 24)
    private val path = Path()

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        updatePath()
    }

    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        updatePath()
        return true
    }

    private fun updatePath() {
        val r = bounds.height() / 2f
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Corner radii clockwise from top left; the bottom corner on the end side stays square.
        val radii = if (rtl) floatArrayOf(r, r, r, r, r, r, 0f, 0f)
        else floatArrayOf(r, r, r, r, 0f, 0f, r, r)
        path.reset()
        path.addRoundRect(RectF(bounds), radii, Path.Direction.CW)
        invalidateSelf()
    }

    override fun getPadding(padding: Rect): Boolean {
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        padding.set(
            if (rtl) paddingEnd else paddingStart, 0,
            if (rtl) paddingStart else paddingEnd, 0
        )
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
