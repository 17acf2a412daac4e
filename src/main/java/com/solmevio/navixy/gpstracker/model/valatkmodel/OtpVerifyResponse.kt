/*
 * Holds the verify response: success and phone are required, while token and message may be null.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpVerifyResponse(
    val success: Boolean,
    val phone: String,
    val token: String?,

    val message: String?
)
