/*
 * Requests the event report for one device over the period in the params and emits the returned
 * list into the calling flow, reporting failures through showError.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.EventReport
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<EventReport>>.collectEventsReport(
    repository: DashRepository,
    params: PeriodQueryParams,
    onSuccess: () -> Unit,
    showError: (message: String) -> Unit
) {
    val response = repository.pokedexClient.getReportEvents(
        params.deviceId,
        params.from,
        params.to,
    )
    response.suspendOnSuccess {
        val list = data
        // A successful response with no body emits nothing and skips onSuccess; error responses
        // and thrown exceptions both reach showError with their message.
        if (list != null) {
            emit(list)
            onSuccess()
        }
    }.onError {
        showError(message())
    }.onException {
        showError(message())
    }
}
