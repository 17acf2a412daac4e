/*
 * Holds a required success and message plus a time that may be null or absent.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpSendResponse(
        val success: Boolean,
        val message: String,
        val time: Int?
)
