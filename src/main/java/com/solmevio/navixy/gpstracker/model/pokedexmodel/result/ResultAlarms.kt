/*
 * Plain holder with five nullable properties; Moshi reads and writes it through
 * ResultAlarmsJsonAdapter.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultAlarms(
    val cmd: Int?,
    val result: Boolean?,
    val rsptype: Int?,
    val param: ResultParam?,
    val config: ResultConfig?
)
