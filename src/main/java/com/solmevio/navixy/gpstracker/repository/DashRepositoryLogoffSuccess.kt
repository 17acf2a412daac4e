/*
 * Finishes a successful logout by clearing every local database table, deleting the stored session
 * cookie, emitting null into the flow as the signed-out user, and then calling onSuccess.
 */
package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.network.MyCookieJar
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DashRepositoryLogoffSuccess(private val parent: DashRepositoryLogoff, private val collector: FlowCollector<User?>) {
    /**
     * The reply body is never read, so any success response triggers the cleanup below.
     */
    suspend operator fun invoke(success: ApiResponse.Success<User>) {
        parent.repository.appDatabase.clearAllTables()
        MyCookieJar.deleteSessionCookie(parent.repository.applicationContext)
        collector.emit(null)
        parent.onSuccess()
    }
}
