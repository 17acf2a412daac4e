package com.solmevio.navixy.gpstracker.util

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

object AnimationUtils {

    /**
     * Runs from 0 to 1 in 2 s at a steady pace; its fraction moves a marker from its previous fix
     * to the new one.
     */
    fun cabAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 2000
        valueAnimator.interpolator = LinearInterpolator()
        return valueAnimator
    }
}
