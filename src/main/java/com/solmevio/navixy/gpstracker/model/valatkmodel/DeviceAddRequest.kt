/*
 * Holds seven required string fields; JSON keys equal the property names exactly, underscores
 * included, with no renaming annotations.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class DeviceAddRequest(
        val client_secret: String,
        val serial: String,
        val user: String,
        val imei: String,
        val model: String,
        val dp: String,
        val name: String

)
