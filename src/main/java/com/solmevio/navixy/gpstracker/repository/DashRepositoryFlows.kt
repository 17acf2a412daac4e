/*
 * Fetches a device's report summary and trips for a period, and logs a user in, through the
 * repository's pokedexClient, emitting each successful non-null response body into the calling
 * flow. Each function runs its outcome callback after its own steps: on success it emits the data
 * and then calls onSuccess, and on an error or exception it calls onFailure with a text message.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.ReportSummary
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Trip
import com.solmevio.navixy.gpstracker.network.ErrorEnvelopeMapper
import com.solmevio.navixy.gpstracker.util.DemoUtils
import com.skydoves.sandwich.map
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<ReportSummary>>.collectSummary(
    repository: DashRepository,
    queryParams: PeriodQueryParams,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    // In demo mode the summary comes from DemoUtils without any network call, and onSuccess is
    // still invoked.
    if (Manager.isDemo()) {
        emit(DemoUtils.getReportSummary())
        onSuccess()
    } else {
        val response = repository.pokedexClient.getSummary(queryParams.deviceId, queryParams.from, queryParams.to)
        response
            .suspendOnSuccess {
                // A success response with a null body emits nothing and calls neither callback.
                data?.let {
                    emit(it)
                    onSuccess()
                }
            }
            .onError { onFailure(message()) }
            .onException { onFailure(message()) }
    }
}

internal suspend fun FlowCollector<List<Trip>>.collectTrips(
    repository: DashRepository,
    queryParams: PeriodQueryParams,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    // Trips have no demo branch, so this always calls the client.
    repository.pokedexClient.getTrips(queryParams.deviceId, queryParams.from, queryParams.to)
        .suspendOnSuccess {
            data?.let {
                emit(it)
                onSuccess()
            }
        }
        .onError { onFailure(message()) }
        .onException { onFailure(message()) }
}

internal suspend fun FlowCollector<User>.collectLogin(
    repository: DashRepository,
    email: String,
    password: String,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    repository.pokedexClient.addSession(email, password)
        .suspendOnSuccess {
            data?.let { user ->
                emit(user)
                onSuccess()
            }
        }
        .onError {
            // Login errors go through ErrorEnvelopeMapper, so the failure text reports the HTTP
            // code and error body rather than the message() used for exceptions.
            map(ErrorEnvelopeMapper).let { error ->
                onFailure(
                    "code = ${error.code}" +
                            "   body = ${error.errorBody}"
                )
            }
        }
        .onException { onFailure(message()) }
}
