/*
 * Pairs a required success flag with a required, non-null message.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceAddResponse(
        val success: Boolean,
        val message: String
)
