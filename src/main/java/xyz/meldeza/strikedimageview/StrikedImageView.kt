package xyz.meldeza.strikedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.gpstracker.R

/**
 * An image view that draws a diagonal strike over its image while isStriked. The strike is drawn
 * in strikeColor over a wider line of strikeBackgroundColor that parts it from the image; without
 * them it takes the theme's control and background colours. The three values are kept through
 * ViewState when the view's state is saved and restored.
 */
class StrikedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isStriked: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    @ColorInt
    var strikeColor: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    @ColorInt
    var strikeBackgroundColor: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    private val strikePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrikedImageView, defStyleAttr, 0)
        try {
            isStriked = typedArray.getBoolean(R.styleable.StrikedImageView_isStriked, false)
            if (typedArray.hasValue(R.styleable.StrikedImageView_strikeColor))
                strikeColor = typedArray.getColor(R.styleable.StrikedImageView_strikeColor, 0)
            if (typedArray.hasValue(R.styleable.StrikedImageView_strikeBackgroundColor))
                strikeBackgroundColor = typedArray.getColor(R.styleable.StrikedImageView_strikeBackgroundColor, 0)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isStriked) return
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val thickness = maxOf(2f, minOf(right - left, bottom - top) / 12f)

        strikePaint.strokeWidth = thickness * 2
        strikePaint.color = strikeBackgroundColor
            ?: ATHUtil.resolveColor(context, android.R.attr.colorBackground)
        canvas.drawLine(left, top, right, bottom, strikePaint)

        strikePaint.strokeWidth = thickness
        strikePaint.color = strikeColor ?: ATHUtil.resolveColor(context, R.attr.colorControlNormal)
        canvas.drawLine(left, top, right, bottom, strikePaint)
    }

    override fun onSaveInstanceState(): Parcelable =
        ViewState(super.onSaveInstanceState(), isStriked, strikeColor, strikeBackgroundColor)

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is ViewState) {
            super.onRestoreInstanceState(state.superSavedState)
            isStriked = state.isStriked
            strikeColor = state.strikeColor
            strikeBackgroundColor = state.strikeBackgroundColor
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
