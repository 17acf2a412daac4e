/*
 * Turns each OTP verify request into a LiveData that forwards the repository's otpVerify flow,
 * raising isOtpVerifying at once so the flag stays up until one of the two callbacks lowers it.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyRequest
import kotlinx.coroutines.Dispatchers

class OtpVerifySwitchMap(private val viewModel: MainViewModel) : Function<OtpVerifyRequest, LiveData<*>> {
    override fun apply(request: OtpVerifyRequest): LiveData<*> {
        viewModel.isOtpVerifying.set(true)
        // The block starts only when the returned LiveData gains an active observer, and runs on
        // the IO dispatcher within viewModelScope.
        return liveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            emitSource(viewModel.valatekRepository.otpVerify(
                request,
                { viewModel.isOtpVerifying.set(false) },
                { errorMessage ->
                    viewModel.toastLiveData.postValue(errorMessage)
                    viewModel.isOtpVerifying.set(false)
                }
            ).asLiveData())
        }
    }

}
