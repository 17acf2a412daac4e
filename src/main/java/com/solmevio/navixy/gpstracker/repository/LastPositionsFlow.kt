/*
 * Emits the latest tracker positions into a flow from the local database, the server, or both, as
 * the source argument selects, tagging each emission with where it came from. With BOTH, cached
 * rows are emitted first so a collector can show them before the network answer arrives. A
 * successful network list is then written back to the database for later LOCAL reads.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.activities.AvlData
import com.solmevio.navixy.gpstracker.activities.AvlDataSource
import com.solmevio.navixy.gpstracker.util.DemoUtils
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<AvlData>.collectLastPositions(
    repository: DashRepository,
    avlDataSource: AvlDataSource,
    onSuccess: () -> Unit,
    showError: (message: String) -> Unit
) {
    Timber.v("getLastPositions() from $avlDataSource")

    // Demo mode returns early with canned positions tagged as remote, touching neither database
    // nor network and never calling onSuccess.
    if (Manager.isDemo()) {
        emit(AvlData(AvlDataSource.REMOTE, DemoUtils.getLastPositions()))
        return
    }

    if (avlDataSource == AvlDataSource.LOCAL || avlDataSource == AvlDataSource.BOTH) {
        Timber.v("getLastPositions() from ${AvlDataSource.LOCAL}")
        val list = repository.postionsDao.getLastPositionList()
        Timber.v("database getLastPositionList size=${list.size}")
        // An empty cache emits nothing, so LOCAL alone with no stored rows leaves the collector
        // without a value.
        if (list.isNotEmpty()) {
            emit(AvlData(AvlDataSource.LOCAL, list))
        }
    }

    if (avlDataSource == AvlDataSource.REMOTE || avlDataSource == AvlDataSource.BOTH) {
        Timber.v("getLastPositions() from ${AvlDataSource.REMOTE}")
        val response = repository.pokedexClient.getLastPositions()
        response.suspendOnSuccess {
            Timber.v("getLastPositions()2:$this")
            data?.let { list ->
                emit(AvlData(AvlDataSource.REMOTE, list))
                onSuccess()
                // Stored only after emit and onSuccess, so the collector sees fresh data before
                // the database write runs.
                repository.postionsDao.insertPositionList(list)
            }
        }.onError {
            showError(message())
        }.onException {
            showError(message())
        }
    }
}
