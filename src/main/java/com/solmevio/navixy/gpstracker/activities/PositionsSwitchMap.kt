/*
 * Maps PeriodQueryParams to a LiveData of positions loaded through the view model's repository.
 * The positions fetching flag is cleared on success and on failure, and a failure also posts a
 * toast message.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import kotlinx.coroutines.Dispatchers

class PositionsSwitchMap(private val model: MainViewModel): Function<PeriodQueryParams, LiveData<*>> {
    override fun apply(params: PeriodQueryParams): LiveData<*> {
        // The flag is set synchronously here, while the builder block starts only once the
        // returned LiveData gets an active observer.
        model.isFetchingPositionsList.set(true)
        return liveData(
            model.viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            val flow = model.dashRepository.getPositions(params, {
                model.isFetchingPositionsList.set(false)
            }, {
                model.toastLiveData.postValue(it)
                model.isFetchingPositionsList.set(false)
            })
            // Values from the flow are forwarded into the returned LiveData until another emit or
            // emitSource replaces this source.
            emitSource(flow.asLiveData())
        }
    }

}
