/*
 * Fetches one device's events for a period from the remote client, emits them, and saves them to
 * the events table; nothing is read from local storage.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Event
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Fetch Events list FLOW from remote.
 */
internal suspend fun FlowCollector<List<Event>>.getEventsFlow(
    repository: DashRepository,
    queryParams: PeriodQueryParams,
    onSuccess: () -> Unit,
    onFailure: (message: String) -> Unit,
) {
    // Get data from remote resource
    val response = repository.pokedexClient.getEvents(
        queryParams.deviceId, queryParams.from, queryParams.to
    )
    Timber.e("here -------------------$response")
    response.suspendOnSuccess {
        // A success with null data emits and saves nothing.
        data?.let {
            emit(it)
            onSuccess()
            // Saving happens after emit and onSuccess, so collectors see the list before it is
            // stored.
            repository.eventsDao.insertEventList(it)
        }
    }
        .onError {
            // Errors and exceptions both report their message through onFailure, and nothing is
            // emitted.
            onFailure(message())
        }
        .onException { onFailure(message()) }
}
