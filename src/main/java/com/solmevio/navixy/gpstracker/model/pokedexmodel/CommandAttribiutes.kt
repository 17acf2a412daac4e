/*
 * Holds one required string; reading fails when data is missing.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommandAttribiutes(val data: String)
