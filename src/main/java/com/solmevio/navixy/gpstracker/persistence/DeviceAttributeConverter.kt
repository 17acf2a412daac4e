/*
 * Lets Room keep a DeviceAttributes object in a single text column by writing it as Moshi JSON and
 * parsing it back on read, so both functions must stay inverse.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.TypeConverter

import com.solmevio.navixy.gpstracker.model.pokedexmodel.DeviceAttributes
import com.squareup.moshi.Moshi

object DeviceAttributeConverter {
    private val moshi = Moshi.Builder().build()

    @JvmStatic
    @TypeConverter
    fun fromString(value: String): DeviceAttributes? {
        val moshiAdapter = moshi.adapter(DeviceAttributes::class.java)
        // Throws on malformed JSON rather than returning null.
        return moshiAdapter.fromJson(value)
    }

    @JvmStatic
    @TypeConverter
    fun fromDeviceAttributes(deviceAttributes: DeviceAttributes?): String {
        val moshiAdapter = moshi.adapter(DeviceAttributes::class.java)
        return moshiAdapter.toJson(deviceAttributes)
    }
}
