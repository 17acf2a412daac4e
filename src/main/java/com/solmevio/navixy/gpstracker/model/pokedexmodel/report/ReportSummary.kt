package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonClass

/**
 * Report summary.
 */
@JsonClass(generateAdapter = true)
class ReportSummary {

    /** Average speed. */
    var averageSpeed: Double = 0.0

    /** Device id. */
    var deviceId: Long = 0L

    /** Device name. */
    var deviceName: String? = null

    /** Total distance. */
    var distance: Double = 0.0

    /** Engine hours count. */
    var engineHours: Double = 0.0

    /** Maximum speed. */
    var maxSpeed: Double = 0.0

    /** Amount of spent fuel. */
    var spentFuel: Double = 0.0
}
