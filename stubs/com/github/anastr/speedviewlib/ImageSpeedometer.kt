// Stand-in for SpeedView's com.github.anastr.speedviewlib.ImageSpeedometer (not served by the
// registry): a gauge whose dial is the view's background image; speedTo turns the needle over
// 0..200 km/h to the speed, easing there over two seconds.
package com.github.anastr.speedviewlib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class ImageSpeedometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Read-back: the speed last asked by speedTo, in km/h. */
    var speed = 0f
        private set

    private var shownSpeed = 0f
    private var animator: ValueAnimator? = null
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3 * resources.displayMetrics.density
    }

    /**
     * No move duration is taken here, so the needle always moves over two seconds; SpeedView's
     * speedTo also takes a duration, which defaults to 2000 ms.
     */
    fun speedTo(speed: Float) {
        this.speed = speed
        animator?.cancel()
        animator = ValueAnimator.ofFloat(shownSpeed, speed.coerceIn(0f, MAX_SPEED)).apply {
            duration = 2000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                shownSpeed = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // the needle sweeps 270 degrees clockwise, from bottom left (0) to bottom right (max)
        val angle = Math.toRadians(135.0 + 270.0 * shownSpeed / MAX_SPEED)
        val cx = width / 2f
        val cy = height / 2f
        val length = min(width, height) * 0.4f
        canvas.drawLine(cx, cy, cx + length * cos(angle).toFloat(), cy + length * sin(angle).toFloat(), needlePaint)
        canvas.drawCircle(cx, cy, needlePaint.strokeWidth * 2, needlePaint)
    }

    private companion object {
        /**
         * The top of the scale is fixed at 200 in this stub, whereas SpeedView's gauges let
         * maxSpeed be set.
         */
        const val MAX_SPEED = 200f
    }
}
