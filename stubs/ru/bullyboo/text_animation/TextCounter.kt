// Stand-in for TextCounter's ru.bullyboo.text_animation.TextCounter (not served by the registry):
// counts a TextView's text from one number to another over a duration, in whole numbers.
package ru.bullyboo.text_animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import kotlin.math.roundToInt

class TextCounter private constructor(
    private val textView: TextView,
    private val interpolator: TimeInterpolator,
    private val duration: Long,
    private val from: Float,
    private val to: Float
) {
    /** The text shows each step rounded to a whole number, and ends on the rounded target. */
    fun start() {
        ValueAnimator.ofFloat(from, to).apply {
            duration = this@TextCounter.duration
            interpolator = this@TextCounter.interpolator
            addUpdateListener { textView.text = (it.animatedValue as Float).roundToInt().toString() }
            start()
        }
    }

    class Builder internal constructor() {
        private var textView: TextView? = null
        private var type = 0
        private var duration = 1000L
        private var from = 0f
        private var to = 0f

        fun setTextView(textView: TextView) = apply { this.textView = textView }

        /**
         * How the count moves: 0 evenly, 1 speeding up, 2 slowing down, 3 speeding up then slowing
         * down, 4 bouncing on the target, 5 passing the target and coming back.
         */
        fun setType(type: Int) = apply { this.type = type }

        /** In ms. */
        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun from(value: Number) = apply { from = value.toFloat() }

        fun to(value: Number) = apply { to = value.toFloat() }

        fun build(): TextCounter {
            val interpolator = when (type) {
                1 -> AccelerateInterpolator()
                2 -> DecelerateInterpolator()
                3 -> AccelerateDecelerateInterpolator()
                4 -> BounceInterpolator()
                5 -> OvershootInterpolator()
                else -> LinearInterpolator()
            }
            return TextCounter(checkNotNull(textView) { "no TextView set" }, interpolator, duration, from, to)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
