/*
 * Mutable position of one car along a route of map coordinates; the outer class only nests Car.
 */
package com.solmevio.navixy.gpstracker.fragments.player.normal.data

import com.google.android.gms.maps.model.LatLng

class CarData {
    /** A car driving its route; currentPointer is the index of the point it has reached. */
    class Car {
        var carId = 0
        var currentPointer = 0
        var route: List<LatLng> = emptyList()
    }
}
