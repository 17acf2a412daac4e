/*
 * Turns a device-add request into a LiveData of the repository's addDevice results. It raises the
 * viewModel's add-in-progress flag first and lowers it from whichever of the two callbacks the
 * repository invokes.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddRequest
import kotlinx.coroutines.Dispatchers

class DeviceAddSwitchMap constructor(private val viewModel: MainViewModel) :
    Function<DeviceAddRequest, LiveData<*>> {
    override fun apply(request: DeviceAddRequest): LiveData<*> {
        // The flag is set synchronously in apply. The liveData block starts only once the returned
        // LiveData gains an active observer.
        viewModel.isDeviceAddInProgress.set(true)
        return liveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            emitSource(
                viewModel.valatekRepository.addDevice(
                    request,
                    {
                        viewModel.isDeviceAddInProgress.set(false)
                    },
                    {
                        // postValue works from any thread, while setValue fails off the main
                        // thread.
                        viewModel.toastLiveData.postValue(it)
                        viewModel.isDeviceAddInProgress.set(false)
                    }).asLiveData()
            )
        }
    }
}
