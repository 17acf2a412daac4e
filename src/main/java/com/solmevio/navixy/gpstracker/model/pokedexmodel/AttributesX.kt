/*
 * Empty class with no fields or methods to serialize.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

class AttributesX {
}
