/*
 * Holds one device's map marker with the Device and Position it was created from, plus the two
 * most recent server coordinates used to animate it.
 */
package com.solmevio.navixy.gpstracker

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position

class MarkerModel(val device: Device, val position: Position, val movingMarker : Marker) {
    var previousLatLngFromServer: LatLng? = null
    var currentLatLngFromServer: LatLng? = null
}
