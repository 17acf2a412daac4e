/*
 * Deletes the server session and routes the reply: a success goes to a new handler tied to the
 * caller's flow collector, while error replies and thrown exceptions both end in onFailure with a
 * message.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class DashRepositoryLogoff(val repository: DashRepository, val onSuccess: () -> Unit,
                                    val onFailure: (String) -> Unit) {
    suspend fun invoke(collector:FlowCollector<User?>) {
        repository.pokedexClient.deleteSession().suspendOnSuccess(
            DashRepositoryLogoffSuccess(this, collector)::invoke
        ).onError(errorHandler::invoke).onException(exceptionHandler::invoke)
    }

    /**
     * Both handlers are built once at construction and hold this object so they can reach its
     * onFailure callback.
     */
    private val errorHandler=DashRepositoryLogoffError(this)
    private val exceptionHandler= DashRepositoryLogoffException(this)

}
