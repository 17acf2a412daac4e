/*
 * Mutable Moshi model of a device command whose defaults let every JSON field be absent.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills missing fields from these defaults.
 */
@JsonClass(generateAdapter = true)
class Command (
    var id : Long = 0,
    var deviceId: Long = 0,
    var description: String = "",
    var type: String = "",
    var textChannel: Boolean = false,
    var attributes : CommandAttribiutes? = null
)
