package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys, as in DeviceAddRequest: the user's email, the device's IMEI
 * (its uniqueId) and the new name.
 */
@JsonClass(generateAdapter = true)
data class ChangeDeviceNameRequest(
        val client_secret: String,
        val user: String,
        val imei: String,
        val name: String
)
