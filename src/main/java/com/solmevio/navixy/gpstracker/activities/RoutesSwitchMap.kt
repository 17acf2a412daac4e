/*
 * Turns a PeriodQueryParams input into a LiveData of routes from dashRepository, which may hold
 * null. isFetchingRoutesList is true from each call until the repository's success or failure
 * callback clears it, and failure posts its message to toastLiveData.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams

import kotlinx.coroutines.Dispatchers

//Defines switchmap for operations with routes list
class RoutesSwitchMap(private val model: MainViewModel) : Function<Any, LiveData<Any?>> {
    override fun apply(input: Any): LiveData<Any?> {
        // Any input other than PeriodQueryParams makes this cast throw.
        val params = input as PeriodQueryParams
        model.isFetchingRoutesList.set(true)
        // Runs on Dispatchers.IO; postValue in onFailure is needed because it can be called off
        // the main thread.
        return liveData(model.viewModelScope.coroutineContext + Dispatchers.IO) {
            emitSource(
                model.dashRepository.getRoutes(
                    params = params,
                    onSuccess = {
                        model.isFetchingRoutesList.set(false)
                    },
                    onFailure = {
                        model.toastLiveData.postValue(it)
                        model.isFetchingRoutesList.set(false)
                    })
                    .asLiveData()
            )
        }
    }
}
