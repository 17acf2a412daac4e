/*
 * Five nullable Int fields, serialized through ResultParamJsonAdapter.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultParam(
    val ds: Int?,
    val dm: Int?,
    val dr: Int?,
    val fw: Int?,
    val ts: Int?
)
