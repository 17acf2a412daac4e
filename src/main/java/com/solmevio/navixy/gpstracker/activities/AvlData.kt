package com.solmevio.navixy.gpstracker.activities

/**
 * A list (devices or positions) with the source it came from.
 */
data class AvlData(val avlDataSource: AvlDataSource, val data: Any?)
