/*
 * Reports a command call that got an error reply by passing the reply's message text to the parent
 * command's onFailure callback.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal class DashRepositorySendCommandError( private val parent: DashRepositorySendCommand) {
    operator fun invoke(error: ApiResponse.Failure.Error<Command>) {
        parent.onFailure(error.message())
    }

}
