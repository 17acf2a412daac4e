package com.solmevio.navixy.gpstracker.model.pokedexmodel

/**
 * A page of the Pokemon list.
 */
data class PokemonResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<Pokemon>
)
