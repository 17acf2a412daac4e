package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * An adapter is generated for this class as for the others. Any field missing from the JSON keeps
 * the default below, so zero may mean absent.
 */
@JsonClass(generateAdapter = true)
class Stop {

    /** Average speed. */
    var averageSpeed: Double = 0.0

    /** Device id. */
    var deviceId: Long = 0L

    /** Device name. */
    var deviceName: String? = null

    /** Stop distance. */
    var distance: Double = 0.0

    /** Duration. */
    var duration: Long = 0L

    /** Stop end time. */
    var endTime: Date? = null

    /** Engine hours. */
    var engineHours: Double = 0.0

    /** Latitude. */
    var latitude: Double = 0.0

    /** Longitude. */
    var longitude: Double = 0.0

    /** Maximum speed. */
    var maxSpeed: Double = 0.0

    /** Position id. */
    var positionId: Long = 0L

    /** Amount of spent fuel. */
    var spentFuel: Double = 0.0

    /** Stop start time. */
    var startTime: Date? = null

    /** Address. */
    var address: String? = null
}
