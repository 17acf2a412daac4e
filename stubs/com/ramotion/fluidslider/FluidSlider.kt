// Stand-in for FluidSlider of the fluid-slider library (com.ramotion.fluidslider, not served by
// the registry): a horizontal slider dragged by touch, with a bubble over the thumb showing
// bubbleText and the texts at both ends; position runs from 0 to 1.
package com.ramotion.fluidslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class FluidSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val barHeight = 40 * density
    private val bubbleRadius = 22 * density
    /**
     * Colours are fixed in this stub; the library takes bar and bubble colours from layout
     * attributes.
     */
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x5E, 0x35, 0xB1) }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val ringPaint = Paint(barPaint).apply { style = Paint.Style.STROKE; strokeWidth = 2 * density }
    private val barTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 14 * density
        textAlign = Paint.Align.CENTER
    }
    private val bubbleTextPaint = Paint(barTextPaint).apply { color = Color.BLACK }

    /** Where the thumb stands, 0 (start) to 1 (end); every change is told to positionListener. */
    var position: Float = 0.5f
        set(value) {
            field = value.coerceIn(0f, 1f)
            positionListener?.invoke(field)
            invalidate()
        }

    var positionListener: ((Float) -> Unit)? = null

    var bubbleText: String? = null
        set(value) { field = value; invalidate() }

    var startText: String? = null
        set(value) { field = value; invalidate() }

    var endText: String? = null
        set(value) { field = value; invalidate() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (barHeight + 2 * bubbleRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    private fun trackStart() = paddingLeft + bubbleRadius
    private fun trackWidth() = (width - paddingLeft - paddingRight - 2 * bubbleRadius).coerceAtLeast(1f)

    override fun onDraw(canvas: Canvas) {
        val barTop = height - paddingBottom - barHeight
        canvas.drawRoundRect(
            RectF(paddingLeft.toFloat(), barTop, (width - paddingRight).toFloat(), barTop + barHeight),
            barHeight / 2, barHeight / 2, barPaint
        )
        val textY = barTop + barHeight / 2 - (barTextPaint.descent() + barTextPaint.ascent()) / 2
        startText?.let { canvas.drawText(it, trackStart(), textY, barTextPaint) }
        endText?.let { canvas.drawText(it, trackStart() + trackWidth(), textY, barTextPaint) }

        val cx = trackStart() + position * trackWidth()
        // The bubble always floats above the bar here, while the library's bubble rests in the bar
        // and rises with a fluid shape only while touched.
        val cy = barTop - bubbleRadius
        canvas.drawCircle(cx, cy, bubbleRadius, bubblePaint)
        canvas.drawCircle(cx, cy, bubbleRadius, ringPaint)
        bubbleText?.let {
            canvas.drawText(it, cx, cy - (bubbleTextPaint.descent() + bubbleTextPaint.ascent()) / 2, bubbleTextPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                position = (event.x - trackStart()) / trackWidth()
            }
            MotionEvent.ACTION_MOVE -> position = (event.x - trackStart()) / trackWidth()
            MotionEvent.ACTION_UP -> {
                position = (event.x - trackStart()) / trackWidth()
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {}
            else -> return false
        }
        return true
    }
}
