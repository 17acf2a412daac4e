/*
 * Wraps the repository's otpSend in a LiveData so that each new OtpSendRequest starts a fresh
 * send. The isOtpSending flag is true from apply until either repository callback clears it.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendRequest
import kotlinx.coroutines.Dispatchers

class OtpSendSwitchMap constructor(private val viewModel: MainViewModel) :
    Function<OtpSendRequest, LiveData<*>> {
    override fun apply(request: OtpSendRequest): LiveData<*> {
        viewModel.isOtpSending.set(true)
        return liveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            // emitSource forwards every value of the flow that asLiveData converts, not just the
            // first.
            emitSource(
                viewModel.valatekRepository.otpSend(
                    request,
                    {
                        viewModel.isOtpSending.set(false)
                    },
                    {
                        // postValue is used because this callback may run on an IO thread.
                        viewModel.toastLiveData.postValue(it)
                        viewModel.isOtpSending.set(false)
                    }).asLiveData()
            )
        }
    }
}
