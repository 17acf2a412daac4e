/*
 * Maps a user-and-password string to a LiveData of the repository's session-adding result for
 * MainViewModel. apply raises the busy flag, then collects the repository flow on the IO
 * dispatcher, and its callbacks report the outcome through the view model's status and toast
 * LiveData.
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

class AddSessionSwitchMap<I,O>(val viewModel: MainViewModel):Function<String,LiveData<Any>> {
    /**
     * A null input throws, and so does an input with no space; anything after the second piece is
     * dropped, so "a b c" gives user a and password b.
     */
    override fun apply(input: String?): LiveData<Any> {
    viewModel.isAddingSessionByUserPass.set(true)
    // A timeout of 0 cancels the block as soon as the LiveData loses its last active observer.
    return liveData(viewModel.viewModelScope.coroutineContext+Dispatchers.IO,0) {
        // input holds user and password separated by a space
        val (user,password) = input!!.split(" ")
        // Every outcome clears the busy flag; success marks the session valid, while onNoSession
        // marks the token invalid.
        emitSource(
            viewModel.dashRepository.addSessionByUserPass(user,password, onSuccess = {
                viewModel.isAddingSessionByUserPass.set(false)
                viewModel.sessionStatusLiveData.postValue(SessionStatus.SESSION_VALID)
            }, onFailure = {
                    message ->
                viewModel.toastLiveData.postValue(message)
                Timber.e("error -------")
                viewModel.isAddingSessionByUserPass.set(false)
            }, onNoSession = {
                viewModel.sessionStatusLiveData.postValue(SessionStatus.SESSION_INVALID_TOKEN)
                viewModel.isAddingSessionByUserPass.set(false)
            }).asLiveData()
        )
    }
    }
}
