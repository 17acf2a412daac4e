/*
 * Describes one tracked event as an immutable value that Moshi can read and write, Room can store
 * in a table keyed by id, and Android can parcel.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Entity
@Parcelize
data class Event(
    val deviceId: Int,
    val geofenceId: Int,
    @PrimaryKey val id: Int,
    val maintenanceId: Int,
    val positionId: Int,
    val eventTime: Date,
    val type: String,
    val attributes: PositionAttributes?
) : Parcelable
