/*
 * Holds one tracked device as a record that Moshi parses, Room stores keyed by id, and Android
 * passes around as a Parcelable.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Entity
@Parcelize
data class Device(
    @PrimaryKey
    val id: Int,
    val category: String?,
    val contact: String?,
    val disabled: Boolean,
    val groupId: Int,
    val lastUpdate: Date?,
    val model: String?,
    val name: String,
    val phone: String?,
    val positionId: Int,
    val uniqueId: String,
    val attributes: DeviceAttributes?
) : Parcelable {
    /**
     * Declared outside the constructor, so Room, equals, copy and parceling all ignore it.
     */
    @Ignore
    var status: String = ""
}
