/*
 * Maps each User to a LiveData of the dashRepository updateUser flow, raising isUpdatingUser
 * before the request and lowering it in both callbacks; an error message also goes to
 * toastLiveData.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import kotlinx.coroutines.Dispatchers

class UserUpdateSwitchMap(private val viewModel: MainViewModel) : Function<User, LiveData<*>> {
    override fun apply(user: User): LiveData<*> {
        viewModel.isUpdatingUser.set(true)
        return liveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            // emitSource forwards each value the flow emits, converted by asLiveData, into the
            // returned LiveData.
            emitSource(viewModel.dashRepository.updateUser(
                user,
                { viewModel.isUpdatingUser.set(false) },
                { errorMessage ->
                    viewModel.toastLiveData.postValue(errorMessage)
                    viewModel.isUpdatingUser.set(false)
                }
            ).asLiveData())
        }
    }

}
