/*
 * Groups an integer code with message and errorBody strings for an error.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

data class ErrorEnvelope (
    val code: Int,
    val message: String,
    val errorBody: String
)
