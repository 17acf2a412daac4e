/*
 * Maps a device request to a LiveData of the repository's checkDeviceInfo results, which run on
 * the IO dispatcher. The add-info-in-progress flag brackets the call: it is set here and cleared
 * by either callback.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddRequest
import kotlinx.coroutines.Dispatchers

class DeviceInfoSwitchMap constructor(private val viewModel: MainViewModel) :
    Function<DeviceAddRequest, LiveData<*>> {
    override fun apply(request: DeviceAddRequest): LiveData<*> {
        viewModel.isDeviceAddInfoInProgress.set(true)
        // The viewModelScope context plus Dispatchers.IO runs the collection off the main thread.
        return liveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            emitSource(
                viewModel.valatekRepository.checkDeviceInfo(
                    request,
                    {
                        viewModel.isDeviceAddInfoInProgress.set(false)
                    },
                    {
                        // A value delivered to the second callback is shown through toastLiveData
                        // before the flag resets.
                        viewModel.toastLiveData.postValue(it)
                        viewModel.isDeviceAddInfoInProgress.set(false)
                    }).asLiveData()
            )
        }
    }
}
