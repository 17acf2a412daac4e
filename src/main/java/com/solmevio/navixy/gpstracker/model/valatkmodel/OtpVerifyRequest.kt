/*
 * Holds three required strings, client_secret, phone and sms_message, and is marked both for Moshi
 * and as a Room entity.
 */
package com.solmevio.navixy.gpstracker.model.valatkmodel

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class OtpVerifyRequest(
    val client_secret: String,
    val phone: String,
    val sms_message: String

)
