package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.ReportSummary
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Stop
import com.solmevio.navixy.gpstracker.network.PokedexClient
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Repository module for handling data operations.
 *
 * This class requires a [PokedexClient] to create.
 *
 * @param pokedexClient client used for the network requests
 */

class DashRepository(
    private val pokedexClient: PokedexClient,
) {

    fun getSession(
        onSuccess: () -> Unit,
        onAuthFailed: (String) -> Unit,
        onError: (String) -> Unit
    ): Flow<User> {
        // Cold flow: the request is sent only when collected, and again on every collection.
        return flow {
            Timber.d("getSession")
            val response = pokedexClient.getSession()
            response.suspendOnSuccess {
                    // A successful response with a null body emits nothing and skips onSuccess, so
                    // the flow completes empty.
                    data?.let {
                        emit(it)
                        // Runs only after the collector has handled the emitted user.
                        onSuccess()
                    }
                }
                .onError {
                    // Any non-success HTTP response counts as an auth failure, while thrown
                    // exceptions go to onError instead.
                    onAuthFailed(message())
                }
                .onException { onError(message()) }
        }
    }

    fun getStops(
        queryParams: PeriodQueryParams,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ): Flow<List<Stop>> {
        // As in getSession, the request runs once per collection.
        return flow {
            val deviceId = queryParams.deviceId
            val from = queryParams.from
            val to = queryParams.to
            val response = pokedexClient.getStops(
                deviceId, from, to
            )
            response.suspendOnSuccess {
                    // A null body completes the flow with no value and no callback.
                    data?.let {
                        emit(it)
                        onSuccess()
                    }
                }
                .onError {
                    // Error responses and exceptions both reach onError, each with its message.
                    onError(message())
                }
                .onException { onError(message()) }
        }
    }

    fun getSummary(
        queryParams: PeriodQueryParams,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ): Flow<List<ReportSummary>> {
        return flow {
            val response = pokedexClient.getSummary(
                queryParams.deviceId, queryParams.from, queryParams.to
            )
            response.suspendOnSuccess {
                    data?.let {
                        emit(it)
                        onSuccess()
                    }
                }
                .onError {
                    onError(message())
                }
                .onException { onError(message()) }
        }
    }

}
