/*
 * Wraps a single optional integer di1 as a value for Moshi, Room and Android parcels.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import android.os.Parcelable
import androidx.room.Entity
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Entity
@Parcelize
data class EventAttributes(
    val di1: Int?
) : Parcelable
