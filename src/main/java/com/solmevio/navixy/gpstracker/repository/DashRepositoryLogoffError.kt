/*
 * Turns an error reply from the logout call into its message text and passes that to the parent's
 * onFailure callback.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal class DashRepositoryLogoffError(private val parent: DashRepositoryLogoff) {
    operator fun invoke(error: ApiResponse.Failure.Error<User>) {
        parent.onFailure(error.message())
    }

}
