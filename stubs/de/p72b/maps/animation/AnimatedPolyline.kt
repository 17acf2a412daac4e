// Stand-in for PolylineAnimator's de.p72b.maps.animation.AnimatedPolyline (not served by the
// registry): adds a polyline to the map and extends it point by point over the duration, then
// calls the listener.
package de.p72b.maps.animation

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class AnimatedPolyline(
    private val map: GoogleMap,
    private val points: List<LatLng>,
    private val polylineOptions: PolylineOptions,
    duration: Long,
    interpolator: TimeInterpolator,
    listener: Animator.AnimatorListener
) {
    private var polyline: Polyline? = null

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        this.interpolator = interpolator
        addUpdateListener { extendTo(it.animatedValue as Float) }
        addListener(listener)
    }

    /** The polyline goes on the map when the delay is over, with the first point, then grows. */
    fun startWithDelay(delay: Long) {
        animator.startDelay = delay
        animator.start()
    }

    /** Stops the drawing (the listener is not called) and takes the polyline off the map. */
    fun remove() {
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        animator.cancel()
        polyline?.remove()
        polyline = null
    }

    /** The points passed so far at this fraction of the path, the last one part way along its segment. */
    private fun extendTo(fraction: Float) {
        val line = polyline ?: map.addPolyline(polylineOptions).also { polyline = it }
        if (points.isEmpty()) return
        val position = fraction.coerceIn(0f, 1f) * (points.size - 1)
        val passed = position.toInt()
        val shown = ArrayList(points.subList(0, passed + 1))
        if (passed < points.size - 1) {
            val from = points[passed]
            val to = points[passed + 1]
            val t = position - passed
            shown.add(LatLng(from.latitude + (to.latitude - from.latitude) * t,
                from.longitude + (to.longitude - from.longitude) * t))
        }
        line.points = shown
    }
}
