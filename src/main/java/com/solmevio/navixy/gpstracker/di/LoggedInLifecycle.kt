/*
 * Turns the login status stream into a Scarlet lifecycle. Each emitted status is mapped to a
 * lifecycle state and pushed into a LifecycleRegistry, and the class exposes that registry as its
 * own Lifecycle by delegation.
 */
package com.solmevio.navixy.gpstracker.di

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoggedInLifecycle(
    authStatusRepository: AuthStatusRepository,
    private val lifecycleRegistry: LifecycleRegistry,
) : Lifecycle by lifecycleRegistry {

    @Inject
    constructor(authStatusRepository: AuthStatusRepository) :
        this(authStatusRepository, LifecycleRegistry())

    init {
        authStatusRepository.observeAuthStatus()
            .map {
                when (it) {
                    AuthStatus.LOGGED_IN -> Lifecycle.State.Started
                    // Logging out stops the lifecycle with Scarlet's default reason, which closes
                    // any connection bound to it.
                    AuthStatus.LOGGED_OUT -> Lifecycle.State.Stopped.WithReason()
                }
            }
            .subscribe(lifecycleRegistry)
    }
}
