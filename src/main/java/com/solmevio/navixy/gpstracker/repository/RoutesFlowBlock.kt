/*
 * Streams route points for one device and time period in the same cache-then-network way, with a
 * shortcut for demo mode. In demo mode it emits a bundled route from DemoUtils, calls onSuccess
 * and returns. Otherwise it emits any saved positions for the range and then requests the route
 * from the client. On a non-null success it emits the result, calls onSuccess and saves it through
 * the positions DAO. Errors and exceptions pass their message to onFailure.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.util.DemoUtils
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class RoutesFlowBlock(
    private val repository: DashRepository,
    private val onSuccess: (() -> Unit),
    private val queryParams: PeriodQueryParams,
    private val onFailure: ((String) -> Unit)
) {
    suspend fun collect(collector: FlowCollector<List<Position>?>) {

        if (Manager.isDemo()) {
            val demoPositions = DemoUtils.demoRoute(App.context)
            collector.emit(demoPositions)
            onSuccess()
            // Returning here means demo mode never reads or writes the database and never calls
            // the client.
            return
        }
        val localPositionsList = repository.postionsDao.getPositionList(
            queryParams.deviceId, queryParams.from, queryParams.to
        )
        if (localPositionsList.isNotEmpty()) {
            collector.emit(localPositionsList)
        }

        val response = repository.pokedexClient.getRoute(
            deviceId = queryParams.deviceId,
            from = queryParams.from,
            to = queryParams.to
        )
        response
            .suspendOnSuccess {
                // A success with null data returns with no emit and no callback, so the caller
                // hears neither success nor failure.
                data?.run {
                    collector.emit(this)
                    onSuccess()
                    // Route points go into the DAO that the local read uses, so a later collect
                    // for the same device and range can emit them before the network replies.
                    repository.postionsDao.insertPositionList(this)
                } ?: return@suspendOnSuccess

            }
            .onError {
                onFailure("${message()}")
            }
            .onException {
                onFailure("${message()}")
            }
    }
}
