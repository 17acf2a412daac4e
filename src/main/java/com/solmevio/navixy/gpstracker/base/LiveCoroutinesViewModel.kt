/*
 * Ties coroutine work to the ViewModel's life. coroutineContext is viewModelScope's, so that work
 * is cancelled when the model is cleared, and handler sends uncaught throwables to Timber.
 */
package com.solmevio.navixy.gpstracker.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * A ViewModel whose liveData blocks run in its own scope; [handler] logs what they throw.
 */
abstract class LiveCoroutinesViewModel : ViewModel() {
    val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val handler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
}
