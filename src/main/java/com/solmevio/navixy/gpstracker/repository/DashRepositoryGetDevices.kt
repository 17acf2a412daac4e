/*
 * Supplies device lists to a flow collector from demo data, the local devices table, the remote
 * client, or the table then the remote client. Demo mode sends one demo list tagged LOCAL, calls
 * onSuccess and returns. Otherwise the stored list is emitted first. A successful remote response
 * then replaces the stored devices and is emitted. A LOCAL-only request emits without calling
 * either callback.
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

/**
 * Fetch devices FLOW from remote or local database.
 */
internal suspend fun FlowCollector<AvlData>.getDevicesFlow(
    repository: DashRepository,
    avlDataSource: AvlDataSource,
    onSuccess: () -> Unit,
    onFailure: (message: String) -> Unit,
) {
    Timber.v("getDevices() from $avlDataSource")
    if (Manager.isDemo()) {
        emit(AvlData(AvlDataSource.LOCAL, DemoUtils.getDevices()))
        onSuccess()
        return
    }
    // With BOTH, the collector gets two emissions, the cached list first and the remote list
    // later.
    if (avlDataSource == AvlDataSource.LOCAL || avlDataSource == AvlDataSource.BOTH) {
        Timber.v("getDevices() from ${AvlDataSource.LOCAL}")
        val localDevicesList = repository.devicesDao.getDevicesList()
        Timber.v("the size of database1 devices list = ${localDevicesList.size}")
        emit(AvlData(AvlDataSource.LOCAL, localDevicesList))
    }
    if (avlDataSource == AvlDataSource.REMOTE || avlDataSource == AvlDataSource.BOTH) {
        Timber.v("getDevices() from ${AvlDataSource.REMOTE}")
        val response = repository.pokedexClient.getDevices()
        // Emit and store Data only when we get [ApiResponse.Success]
        response
            .suspendOnSuccess {
                // A success with null data emits nothing and calls neither callback.
                data?.let { remoteList ->
                    repository.devicesDao.deleteAllDevices()
                    repository.devicesDao.insertDevicesList(remoteList)
                    Timber.v("the size of remote devices list = ${remoteList.size}")
                    emit(AvlData(AvlDataSource.REMOTE, remoteList))
                    onSuccess()
                }
            }
            .onError {
                // Error responses and thrown exceptions both reach onFailure as the response's
                // message text.
                onFailure(message())
            }
            .onException { onFailure(message()) }
    }
}
