/*
 * Signs in with a token through pokedexClient.addSession and reports the outcome two ways. A
 * returned user is stored in Manager.session and emitted to the collector. Failures go to the
 * callbacks instead.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.network.ErrorEnvelopeMapper
import com.skydoves.sandwich.map
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

suspend fun DashRepository.addSessionFlow(
    collector: FlowCollector<User>,
    token: String,
    onSuccess: () -> Unit,
    onAuthFailed: (String) -> Unit,
    onError: (String) -> Unit
) {
    val response = pokedexClient.addSession(token)
    response
        .suspendOnSuccess {
            // A success with a null body emits nothing and calls no callback.
            data?.let { user ->
                Manager.session = user
                collector.emit(user)
                onSuccess()
            }
        }
        .onError {
            Timber.v("----------------------------------------")
            // An error response calls onAuthFailed with its message and then onError with the
            // mapped code and body.
            onAuthFailed(message())
            map(ErrorEnvelopeMapper) {
                onError( "code = $code " + "  body = $errorBody")
            }
        }
        .onException {
            onError(message())
        }
}
