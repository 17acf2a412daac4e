/*
 * Holds one user account record that Moshi can read from and write to JSON, and that Room stores
 * as a table row keyed by id.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@Entity
data class User(
    val administrator: Boolean,
    val attributes: Map<String, Any>?,
    val coordinateFormat: String?,
    val deviceLimit: Int,
    val deviceReadonly: Boolean,
    val disabled: Boolean,
    val email: String,
    val expirationTime: Date?,
    @PrimaryKey val id: Int,
    val login: String?,
    val latitude: Double,
    val limitCommands: Boolean,
    val longitude: Double,
    val map: String?,
    val name: String,
    val password: String?,
    val phone: String?,
    val poiLayer: String?,
    val readonly: Boolean,
    val token: String?,
    val twelveHourFormat: Boolean,
    val userLimit: Int,
    val zoom: Int,
    val fixedEmail: Boolean,
)
