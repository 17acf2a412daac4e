/*
 * Tells a reader which store an AvlData list was filled from.
 */
package com.solmevio.navixy.gpstracker.activities

/**
 * Where a list is read from: the local database, the server, or both (local first).
 */
enum class AvlDataSource {
    LOCAL,
    REMOTE,
    BOTH
}
