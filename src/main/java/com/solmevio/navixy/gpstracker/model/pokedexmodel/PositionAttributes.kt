/*
 * Holds one position's attributes with every property nullable, so a key missing from the JSON
 * leaves that property null; it is Parcelable, so it can be put in a Bundle or Intent.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import android.os.Parcelable
import androidx.room.Entity
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
@Entity
data class PositionAttributes(
        val di1: Int?,
        val di2: Int?,
        val distance: Double?,
        val event: Int?,
        val hours: Long?,
        val ignition: Boolean?,
        val motion: Boolean?,
        val priority: Int?,
        val result: String?,
        val sat: Int?,
        val totalDistance: Double?,
        val type: Int?,
        val power: Double?,
        val hdop: Double?,
        val rssi: Int?
) : Parcelable
