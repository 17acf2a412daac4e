/*
 * Maps PeriodQueryParams to a LiveData of trips from the view model's repository. The trips
 * fetching flag is raised before loading, and a failure posts a toast message and clears the flag.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import kotlinx.coroutines.Dispatchers

class TripsSwitchMap(private val model: MainViewModel): Function<PeriodQueryParams, LiveData<*>> {
    override fun apply(params: PeriodQueryParams): LiveData<*> {
        model.isFetchingTripsList.set(true)
        // The builder joins the view model's scope, so loading is cancelled with it, but
        // Dispatchers.IO replaces that scope's dispatcher.
        return liveData(
            model.viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            val flow = model.dashRepository.getTrips(params,{
                model.isFetchingTripsList.set(false)
            },{
                model.toastLiveData.postValue(it)
                model.isFetchingTripsList.set(false)
            })
            emitSource(flow.asLiveData())
        }
    }

}
