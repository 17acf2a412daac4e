package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class DashRepositoryUpdateUser(val repository: DashRepository, val user: User, val onSuccess: () -> Unit, val onFailure: (String) -> Unit) {
    suspend fun invoke(collector: FlowCollector<User>) {
        // Sends the user once; the updated user from the server is emitted on success.
        repository.pokedexClient.updateUser(user)
            .suspendOnSuccess(DashRepositoryUpdateUserSuccess(this, collector)::invoke)
            .onError(DashRepositoryUpdateUserError::invoke)
            .onException(exceptionHandler::invoke)
    }

    private val exceptionHandler = DashRepositoryUpdateUserException(this)
}
