package com.solmevio.navixy.gpstracker.repository

/**
 * Marks the app's repositories.
 */
interface PokdexRepository
