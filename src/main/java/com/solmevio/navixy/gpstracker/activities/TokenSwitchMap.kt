/*
 * Builds the LiveData for an access token request. It raises isGettingToken, computes an ISO 8601
 * expiry thirty days ahead, and forwards the dashRepository getToken flow. That flow's callbacks
 * lower the flag and report errors through toastLiveData.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.util.ISO8601Utils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

class TokenSwitchMap(private val viewModel: MainViewModel) : Function<String, LiveData<*>> {
    override fun apply(trigger: String): LiveData<*> {
        viewModel.isGettingToken.set(true)

        // The token is requested with an expiry 30 days from now; the input value is not used.
        val expires = Calendar.getInstance().apply {
            // Adding to DAY_OF_YEAR rolls over month and year, so 15 December gives 14 January of
            // the next year.
            add(Calendar.DAY_OF_YEAR, 30)
        }.let {
            ISO8601Utils.format(it.time)
        }

        // The flag above is raised immediately, while this block only runs once the result is
        // observed, on the IO dispatcher.
        return liveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            emitSource(
                    viewModel.dashRepository.getToken(
                            expires,
                            { viewModel.isGettingToken.set(false) },
                            { errorMessage ->
                        viewModel.toastLiveData.postValue(errorMessage)
                        // The error path also clears the flag, so the busy state ends on either
                        // outcome.
                        viewModel.isGettingToken.set(false)
                    }).asLiveData())
        }
    }

}
