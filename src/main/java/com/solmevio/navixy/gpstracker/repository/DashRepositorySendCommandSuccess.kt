/*
 * Emits the command returned by a successful send into the flow, then calls the parent's
 * onSuccess.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DashRepositorySendCommandSuccess(private val parent: DashRepositorySendCommand, private val collector: FlowCollector<Command>) {
    suspend operator fun invoke(success: ApiResponse.Success<Command>){
        // A success with a null body emits nothing and does not call onSuccess.
        success.data?.let {
            collector.emit(it)
            parent.onSuccess()
        }

    }

}
