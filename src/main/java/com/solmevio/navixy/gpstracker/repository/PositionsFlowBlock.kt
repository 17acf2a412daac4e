/*
 * Streams a device's positions for one time period, with stored data first and network data after.
 * It reads the device's saved positions for the range from the DAO and emits them if there are
 * any. It then asks the client for the same range. On success with a non-null body it emits that
 * list, calls onSuccess and saves the list. Errors and exceptions pass their message to onFailure,
 * so a collector gets zero, one or two lists.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PositionsFlowBlock(
    private val repository: DashRepository,
    private val queryParams: PeriodQueryParams,
    private val onSuccess: (() -> Unit),
    private val onFailure: ((String) -> Unit)
) {
    suspend fun collect(collector: FlowCollector<List<Position>?>) {
        val localPositionsList = repository.postionsDao.getPositionList(
            queryParams.deviceId, queryParams.from, queryParams.to
        )
        Timber.v("database getLastPositionList size=${localPositionsList.size}")
        // An empty local result emits nothing, so the first value the collector sees can come from
        // the network.
        if (localPositionsList.isNotEmpty()) {
            collector.emit(localPositionsList)
        }

        val response = repository.pokedexClient.getPositions(
            deviceId = queryParams.deviceId,
            from = queryParams.from,
            to = queryParams.to
        )
        response
            .suspendOnSuccess {
                // A success with null data ends silently, with no emit, no onSuccess and no
                // onFailure.
                data?.run {
                    collector.emit(this)
                    onSuccess()
                    // The list is saved only after it has been emitted and onSuccess has run.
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
