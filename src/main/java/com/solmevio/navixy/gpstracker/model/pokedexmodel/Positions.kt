/*
 * Wraps a list of Position objects under a single positions key.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Positions(
  val positions: List<Position>
)
