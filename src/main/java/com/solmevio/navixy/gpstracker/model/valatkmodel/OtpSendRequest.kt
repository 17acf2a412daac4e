/*
 * Carries two required strings, client_secret and phone, which OtpSendRequestJsonAdapter maps to
 * JSON keys of the same names.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class OtpSendRequest(
    val client_secret: String,
    val phone: String
)
