/*
 * Holds a device's nullable registration and balance strings for Moshi parsing, Room mapping and
 * parceling.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import android.os.Parcelable
import androidx.room.Entity
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Entity
@Parcelize
data class DeviceAttributes(
    val registrationDate: String?,
    val balance_ts: String?,
    val balance: String?
) : Parcelable
