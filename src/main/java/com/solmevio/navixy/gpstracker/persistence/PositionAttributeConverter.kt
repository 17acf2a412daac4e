/*
 * Lets Room keep a PositionAttributes object in one text column. It is written as Moshi JSON and
 * parsed back on read, so both functions must stay inverse.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.TypeConverter

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PositionAttributes
import com.squareup.moshi.Moshi

object PositionAttributeConverter {
    private val moshi = Moshi.Builder().build()


    @JvmStatic
    @TypeConverter
    fun fromString(value: String): PositionAttributes? {
        val moshiAdapter = moshi.adapter(PositionAttributes::class.java)
        // Throws on malformed stored JSON rather than returning null.
        return moshiAdapter.fromJson(value)
    }

    @JvmStatic
    @TypeConverter
    fun fromPositionAttributes(positionAttributes: PositionAttributes?): String {
        val moshiAdapter = moshi.adapter(PositionAttributes::class.java)
        return moshiAdapter.toJson(positionAttributes)
    }

}
