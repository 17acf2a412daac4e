/*
 * Keeps the sign-in status in one shared processor: updateAuthStatus pushes into it, and the
 * getter and observers read from it.
 */
package com.solmevio.navixy.gpstracker.di

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the user is signed in to the socket, logged out at start. Observers get the current
 * status, then every change.
 */
@Singleton
class AuthStatusRepository @Inject constructor() {
    private val authStatus = BehaviorProcessor.createDefault(AuthStatus.LOGGED_OUT)

    /**
     * The processor is created with a value and is never completed or failed here, so value is
     * non-null.
     */
    fun getAuthStatus(): AuthStatus = authStatus.value!!

    fun updateAuthStatus(status: AuthStatus) = authStatus.onNext(status)

    fun observeAuthStatus(): Flowable<AuthStatus> = authStatus
}
