/*
 * Reports a command call that failed with a thrown exception by passing its message text to the
 * parent command's onFailure callback.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal class DashRepositorySendCommandException(private val parent: DashRepositorySendCommand){
    operator fun invoke(error: ApiResponse.Failure.Exception<Command>) {
        parent.onFailure(error.message())
    }
}
