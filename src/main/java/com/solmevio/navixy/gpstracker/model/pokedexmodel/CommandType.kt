/*
 * Plain holder for a nullable command type and its description.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

class CommandType {
    var type: String? = null
    var description: String? = null
}
