/*
 * Models one location fix for a device as one immutable class that Moshi parses from JSON through
 * a generated adapter, Room stores as a table row keyed by id, and Android passes between
 * components as a Parcelable.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Room builds a single composite index over id, deviceId and deviceTime in that order, so a query
 * can use it only when it constrains id first.
 */
@JsonClass(generateAdapter = true)
@Entity(indices = [Index(value = ["id", "deviceId", "deviceTime"])])
@Parcelize
data class Position(
    @PrimaryKey
    val id: Int,
    val accuracy: Double,
    val altitude: Double,
    val attributes: PositionAttributes?,
    val course: Double,
    val deviceId: Int,
    val deviceTime: Date,
    val fixTime: Date,
    val serverTime: Date,
    val latitude: Double,
    val longitude: Double,
    val outdated: Boolean,
    val protocol: String,
    val speed: Double,
    val valid: Boolean
): Parcelable
