/*
 * Turns a session token into a LiveData of the repository's addSession result. The outcome is
 * reported through sessionStatusLiveData and toastLiveData, and progress through isAddingSession.
 * The result flow is converted with asLiveData and forwarded by emitSource on the IO dispatcher.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.solmevio.navixy.gpstracker.network.SessionStatus

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

class SessionSwitchMap(private val viewModel: MainViewModel) : Function<String, LiveData<Any>> {
    override fun apply(token: String): LiveData<Any> {
        // Raised before the IO block starts; each of the three callbacks lowers it.
        viewModel.isAddingSession.set(true)

        return liveData(
            context = viewModel.viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            emitSource(viewModel.dashRepository.addSession(token, {
                viewModel.isAddingSession.set(false)
                viewModel.sessionStatusLiveData.postValue(SessionStatus.SESSION_VALID)
            }, {
                // This path shows its message but leaves sessionStatusLiveData unchanged, so
                // observers keep the previous status.
                viewModel.toastLiveData.postValue(it)
                Timber.v("+++++++++++++++++++++++++++++++++++++")
                viewModel.isAddingSession.set(false)
            }, {
                Timber.v("-=-=-==-=-=-=-=--=-=-=--==-=-=-=-=-=-==-=")
                // The third callback marks the token invalid, unlike the second, which only
                // toasts.
                viewModel.sessionStatusLiveData.postValue(SessionStatus.SESSION_INVALID_TOKEN)
                viewModel.isAddingSession.set(false)
            }).asLiveData())
        }
    }
}
