/*
 * Kept as a stateless object because, unlike the update exception handler, it needs no parent to
 * report through.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.skydoves.sandwich.ApiResponse

internal object DashRepositoryUpdateUserError{
    // Error responses are ignored here.
    operator fun invoke(error: ApiResponse.Failure.Error<User>) {
    }
}
