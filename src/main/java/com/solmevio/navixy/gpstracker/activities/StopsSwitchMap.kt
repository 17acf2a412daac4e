/*
 * Turns a PeriodQueryParams input into a LiveData of stops from dashRepository. Each call raises
 * isFetchingStopsList, and either repository callback lowers it again, with failures also showing
 * their message through toastLiveData.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams

import kotlinx.coroutines.Dispatchers

//switchmap for operations with stops list
class StopsSwitchMap(private val model: MainViewModel) : Function<Any, LiveData<Any>> {
    override fun apply(input: Any): LiveData<Any> {
        // This cast throws for any input that is not a PeriodQueryParams.
        val params = input as PeriodQueryParams
        model.isFetchingStopsList.set(true)
        // The flag is raised before this builder starts, so it stays true until a repository
        // callback fires.
        return liveData(model.viewModelScope.coroutineContext + Dispatchers.IO) {

            emitSource(
                model.dashRepository.getStops(
                    params = params,
                    onSuccess = {
                        model.isFetchingStopsList.set(false)
                    },
                    onFailure = {
                        model.toastLiveData.postValue(it)
                        model.isFetchingStopsList.set(false)
                    })
                    .asLiveData())
        }
    }
}
