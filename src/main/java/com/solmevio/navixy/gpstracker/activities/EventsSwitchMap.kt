/*
 * Turns a PeriodQueryParams input into a LiveData of events from the view model's dashRepository.
 * It sets isFetchingEventsList to true on each call and back to false when the repository reports
 * success or failure, and failure messages go to toastLiveData.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams

import kotlinx.coroutines.Dispatchers

//switchmap for operations with events list
class EventsSwitchMap(private val model: MainViewModel) : Function<Any, LiveData<Any>> {
    override fun apply(input: Any): LiveData<Any> {
        // Any input that is not a PeriodQueryParams throws ClassCastException here.
        val params = input as PeriodQueryParams
        model.isFetchingEventsList.set(true)
        // The block runs on the IO dispatcher within viewModelScope, and emitSource forwards each
        // value the repository flow emits.
        return liveData(model.viewModelScope.coroutineContext + Dispatchers.IO) {
            emitSource(
                model.dashRepository.getEvents(
                    params = params,
                    onSuccess = {
                        model.isFetchingEventsList.set(false)
                    },
                    onFailure = {
                        model.toastLiveData.postValue(it)
                        model.isFetchingEventsList.set(false)
                    })
                    .asLiveData()
            )
        }
    }
}
