/*
 * Emits the user returned by a successful update into the flow, then calls the parent's onSuccess.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DashRepositoryUpdateUserSuccess(private val parent: DashRepositoryUpdateUser, private val collector: FlowCollector<User>){
    suspend operator fun invoke(success:ApiResponse.Success<User>) {
        // A success without a body emits nothing and skips onSuccess.
        success.data?.let{
            collector.emit(it)
            parent.onSuccess()
        }
    }

}
