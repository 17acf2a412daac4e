package com.solmevio.navixy.gpstracker.persistence

import androidx.room.TypeConverter
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PokemonInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores a PokemonInfo's types as one JSON text column; Room calls both methods statically.
 */
object TypeResponseConverter {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val adapter = moshi.adapter<List<PokemonInfo.TypeResponse>>(
        Types.newParameterizedType(List::class.java, PokemonInfo.TypeResponse::class.java)
    )

    @JvmStatic
    @TypeConverter
    fun fromString(value: String): List<PokemonInfo.TypeResponse>? = adapter.fromJson(value)

    @JvmStatic
    @TypeConverter
    fun fromInfoType(type: List<PokemonInfo.TypeResponse>?): String = adapter.toJson(type)
}
