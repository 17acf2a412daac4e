/*
 * Runs the same sign-in as the token version, but with a username and password. On success with a
 * body, the user is stored in Manager.session, emitted, and then onSuccess runs. HTTP errors reach
 * onAuthFailed and then onError, while thrown exceptions reach only onError.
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

suspend fun DashRepository.addSessionByUserPassFlow(
    collector: FlowCollector<User>,
    username: String,
    password: String,
    onSuccess: () -> Unit,
    onAuthFailed: (String) -> Unit,
    onError: (String) -> Unit
) {
    val response = pokedexClient.addSession(username, password)
    response
        .suspendOnSuccess {
            data?.let { user ->
                Manager.session = user
                collector.emit(user)
                onSuccess()
                Timber.v("sdfsfsfsdfdfsdffffffffffffffffffffffffff")
            }
        }
        .onError {
            Timber.v("----------------------------------------")
            onAuthFailed(message())
            map(ErrorEnvelopeMapper) {
                onError( "code = $code " + "  body = $errorBody")
            }
        }
        .onException {
            // Exceptions never call onAuthFailed.
            onError(message())
        }
}
