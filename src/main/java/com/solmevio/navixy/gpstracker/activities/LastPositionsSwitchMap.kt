/*
 * Maps each AvlDataSource to a LiveData of last positions from the view model's repository. The
 * view model's fetching flag is raised on each call and lowered by either repository callback.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class LastPositionsSwitchMap(private val model: MainViewModel): Function<AvlDataSource, LiveData<*>> {
    override fun apply(source: AvlDataSource): LiveData<*> {
        model.isFetchingLastPositionsList.set(true)
        Timber.v("gettingLastPositionsLiveData")
        // Adding Dispatchers.IO replaces the view model scope's dispatcher, so the block runs off
        // the main thread.
        return liveData(
            model.viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            val flow = model.dashRepository.getLastPositions(source, {
                model.isFetchingLastPositionsList.set(false)
            }, {
                // postValue is used because, unlike setValue, it may be called from a background
                // thread.
                model.toastLiveData.postValue(it)
                model.isFetchingLastPositionsList.set(false)
            })
            emitSource(flow.asLiveData())
        }
    }
}
