/*
 * Maps an AvlDataSource to a LiveData of its device list. The view model's fetching flag is raised
 * before the load and lowered from either repository callback. The block runs in viewModelScope on
 * the IO dispatcher.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers

class DevicesSwitchMap(private val viewModel: MainViewModel) : Function<AvlDataSource, LiveData<Any>> {
    override fun apply(source: AvlDataSource): LiveData<Any> {

        viewModel.isFetchingDevicesList.set(true)

        return liveData(
            context = viewModel.viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            emitSource(viewModel.dashRepository.getDevices(source, {
                viewModel.isFetchingDevicesList.set(false)
            }, {
                // The second callback's argument goes to the toast; postValue can be called off
                // the main thread.
                viewModel.toastLiveData.postValue(it)
                viewModel.isFetchingDevicesList.set(false)

            }).asLiveData())
        }
    }
}
