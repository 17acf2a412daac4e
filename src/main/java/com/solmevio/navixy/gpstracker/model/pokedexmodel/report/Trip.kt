/*
 * Holds one trip record as mutable properties that default to zero or null. The annotation has
 * Moshi code generation produce its JSON adapter, and the start and end times stay as raw strings.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Trip {
    var averageSpeed: Double = 0.0
    var deviceId: Long = 0
    var deviceName: String? = null
    var distance: Double = 0.0
    var duration: Double = 0.0
    var endAddress: String? = null
    var endLatitude: Double = 0.0
    var endLongitude: Double = 0.0
    var endPositionId: Long = 0
    var endTime: String? = null
    var maxSpeed: Double = 0.0
    var spentFuel: Double = 0.0
    var startAddress: String? = null
    var startLatitude: Double = 0.0
    var startLongitude: Double = 0.0
    var startPositionId: Long = 0
    var startTime: String? = null
}
