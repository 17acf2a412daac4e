/*
 * Bundles a Long device id with a from and to date range.
 */
package com.solmevio.navixy.gpstracker.model.pokedexmodel

import java.util.Date

class PeriodQueryParams(val deviceId: Long, val from: Date, val to: Date)
