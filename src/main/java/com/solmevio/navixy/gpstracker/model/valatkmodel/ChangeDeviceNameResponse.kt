package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonClass

/**
 * The verification server's answer to a rename: both fields are required.
 */
@JsonClass(generateAdapter = true)
data class ChangeDeviceNameResponse(
        val success: Boolean,
        val message: String
)
