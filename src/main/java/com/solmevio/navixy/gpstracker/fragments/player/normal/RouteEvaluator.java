/*
 * Interpolates linearly between two LatLng points for an Android animator, moving latitude and
 * longitude by the same fraction t.
 */
package com.solmevio.navixy.gpstracker.fragments.player.normal;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class RouteEvaluator implements TypeEvaluator<LatLng>{


    @Override
    public LatLng evaluate(float t, LatLng startValue,
                           LatLng endValue) {
        // For t = 0.5 from (10, 20) to (12, 24), the result is (11, 22). At t = 0 it equals the
        // start point.
        return new LatLng(startValue.latitude
                + ((endValue.latitude - startValue.latitude) * t),
                startValue.longitude
                        + ((endValue.longitude - startValue.longitude) * t));
    }

}
