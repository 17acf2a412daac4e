package com.solmevio.navixy.gpstracker.model.pokedexmodel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One entry of a Pokemon list page, cached by page.
 */
@Entity
data class Pokemon(
    var page: Int = 0,
    @PrimaryKey val name: String,
    val url: String
)
