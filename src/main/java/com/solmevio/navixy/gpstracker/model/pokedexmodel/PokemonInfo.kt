/*
 * Serves as both the Room row, keyed by id, and the Moshi model of a Pokemon's details; types
 * lists the type entries with their slots.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Pokemon's details, read through PokemonInfoJsonAdapter: "base_experience" fills experience;
 * hp, attack, defense, speed and exp default to 0 when absent.
 */
@Entity
@JsonClass(generateAdapter = true)
data class PokemonInfo(
    @PrimaryKey val id: Int,
    val name: String,
    val height: Int,
    val weight: Int,
    @Json(name = "base_experience") val experience: Int,
    val types: List<TypeResponse>,
    val hp: Int = 0,
    val attack: Int = 0,
    val defense: Int = 0,
    val speed: Int = 0,
    val exp: Int = 0
) {
    data class TypeResponse(
        val slot: Int,
        val type: Type
    )

    /**
     * Type gets a generated Moshi adapter of its own for the nested object that carries the name.
     */
    @JsonClass(generateAdapter = true)
    data class Type(
        val name: String
    )
}
