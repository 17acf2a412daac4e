/*
 * Plain genre value with an id and a name, compared by both.
 */
package com.solmevio.navixy.gpstracker.model

data class Genre(
    val id: Long,
    val name: String
)
