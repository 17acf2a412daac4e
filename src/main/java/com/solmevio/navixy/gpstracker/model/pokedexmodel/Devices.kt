/*
 * Holds the device list that the JSON object carries under its "devices" key.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Devices (
    val devices: List<Device>
)
