/*
 * Holds the list of Event objects read from an events field.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TraccarEvents(
  val events: List<Event>
)
