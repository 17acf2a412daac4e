/*
 * Turns a PeriodQueryParams into a LiveData of SummaryItem that is fetched through the
 * repository's getSummary, for MainViewModel. isFetchingSummaryList is raised before the request
 * and cleared by the success or failure callback, and failure messages are posted to
 * toastLiveData.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams

import kotlinx.coroutines.Dispatchers

class SummarySwitchMap<I,O>(val viewModel: MainViewModel):Function<PeriodQueryParams,LiveData<SummaryItem>> {
    /**
     * A null input throws inside the builder through the non-null assertion.
     */
    override fun apply(input: PeriodQueryParams?): LiveData<SummaryItem> {
        viewModel.isFetchingSummaryList.set(true)
        return liveData(viewModel.viewModelScope.coroutineContext+Dispatchers.IO,0) {
            emitSource(
                viewModel.dashRepository
                    .getSummary(input!!, onSuccess = {
                        viewModel.isFetchingSummaryList.set(false)
                    }, onFailure = { message ->
                        viewModel.toastLiveData.postValue(message)
                        viewModel.isFetchingSummaryList.set(false)
                    })
                    .asLiveData())
        }
    }
}
