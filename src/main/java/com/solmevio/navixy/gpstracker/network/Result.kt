package com.solmevio.navixy.gpstracker.network

// A generic class that contains data and status about loading this data.
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Error and Loading use Nothing, so one instance fits a Result of any type.
     */
    data class Error(val error: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
