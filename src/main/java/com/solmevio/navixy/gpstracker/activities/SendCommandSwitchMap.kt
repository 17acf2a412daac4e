/*
 * Turns a Command into a LiveData that sends it through the repository, for use as a switchMap
 * function in MainViewModel. isFetchingSendCommand is raised first, and either callback lowers it
 * again, with failures also posting their message to toastLiveData.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command

import kotlinx.coroutines.Dispatchers

class SendCommandSwitchMap<I,O>(val viewModel: MainViewModel):Function<Command,LiveData<Command>> {
    override fun apply(input: Command?): LiveData<Command> {
        viewModel.isFetchingSendCommand.set(true)
        // Runs in the view model's scope on the IO dispatcher, so it ends when the view model is
        // cleared or, with timeout 0, when observers leave.
        return liveData(viewModel.viewModelScope.coroutineContext+Dispatchers.IO,0) {
            emitSource(
                viewModel.dashRepository
                    .sendCommand(input!!, onSuccess = {
                        viewModel.isFetchingSendCommand.set(false)
                    }, onFailure = { message ->
                        viewModel.toastLiveData.postValue(message)
                        viewModel.isFetchingSendCommand.set(false)

                    })
                    .asLiveData())
        }
    }
}
