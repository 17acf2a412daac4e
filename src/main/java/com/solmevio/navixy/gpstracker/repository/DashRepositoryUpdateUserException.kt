/*
 * Reports a user update that failed with a thrown exception by passing its message text to the
 * parent update's onFailure callback.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal class DashRepositoryUpdateUserException(private val parent: DashRepositoryUpdateUser) {
    operator fun invoke(error: ApiResponse.Failure.Exception<User>) {
        parent.onFailure(error.message())
    }

}
