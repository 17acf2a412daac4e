package com.solmevio.navixy.gpstracker.model.pokedexmodel.report

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Event report.
 */
@JsonClass(generateAdapter = true)
class EventReport {

    /** Device id. */
    var deviceId: Long = 0L

    /** Left border of the interval. */
    var from: Date? = null

    /** Group id. */
    var groupId: Long = 0L

    /** Right border of the interval. */
    var to: Date? = null

    /**  Event type. */
    var type: Long = 0L
}
