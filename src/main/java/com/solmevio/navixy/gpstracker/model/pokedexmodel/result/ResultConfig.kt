/*
 * Two nullable Int fields, read and written by ResultConfigJsonAdapter.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultConfig(
    val p11500: Int?,
    val p7036: Int?
)
