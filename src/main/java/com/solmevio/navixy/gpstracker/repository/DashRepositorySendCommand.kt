/*
 * Sends one command through the client and routes the reply: a success goes to a new handler tied
 * to the given collector, while error replies and thrown exceptions become messages for onFailure.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class DashRepositorySendCommand(val repository: DashRepository, val command: Command, val onSuccess: () -> Unit, val onFailure: (String) -> Unit ){
    suspend fun invoke(collector:FlowCollector<Command>){
        val response=repository.pokedexClient.sendCommand(command)
        response
            .suspendOnSuccess(DashRepositorySendCommandSuccess(this, collector)::invoke)
            .onError(errorHandler::invoke)
            .onException(exceptionHandler::invoke)
    }
    /**
     * Created at construction, so both handlers exist before invoke can run.
     */
    private val errorHandler=DashRepositorySendCommandError(this)
    private val exceptionHandler= DashRepositorySendCommandException(this)

}
