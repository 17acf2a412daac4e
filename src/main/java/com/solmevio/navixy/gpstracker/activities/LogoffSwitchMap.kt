/*
 * Turns a logoff trigger into a LiveData of the repository's logoff result. The liveData block
 * forwards that result on the IO dispatcher within viewModelScope, and isloggingoffSession stays
 * true until the repository calls back.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers

class LogoffSwitchMap(private val viewModel: MainViewModel) : Function<String, LiveData<Any?>> {
    override fun apply(trigger: String): LiveData<Any?> {


        viewModel.isloggingoffSession.set(true)

        return liveData(
            context = viewModel.viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            // Both lambdas lower the flag, so it is cleared whichever one logoff invokes.
            emitSource(viewModel.dashRepository.logoff({
                viewModel.isloggingoffSession.set(false)
            },
                {
                    viewModel.isloggingoffSession.set(false)
                })
                .asLiveData())
        }
    }
}
