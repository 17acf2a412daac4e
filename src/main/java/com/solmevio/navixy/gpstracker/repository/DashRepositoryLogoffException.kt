/*
 * Handles a logout call that ended in a thrown exception by passing its message text to the
 * parent's onFailure callback.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal class DashRepositoryLogoffException(private val parent: DashRepositoryLogoff){
    operator fun invoke(error: ApiResponse.Failure.Exception<User>) {
        parent.onFailure(error.message())
    }

}
