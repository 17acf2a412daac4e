/*
 * Every method forwards straight to PokedexService with no caching, retries or error handling, so
 * callers get whatever the service returns. The two addSession overloads open a session either
 * from a token or from an email and password. getToken passes its expiration string on unchanged.
 */
package com.solmevio.navixy.gpstracker.network

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import java.util.Date

/**
 * The tracking server's calls as the repositories make them, over [PokedexService].
 */
class PokedexClient(private val pokedexService: PokedexService) {

    suspend fun getSession() = pokedexService.getSession()

    suspend fun addSession(token: String) = pokedexService.addSession(token)

    suspend fun addSession(email: String, password: String) =
        pokedexService.addSession(email, password)

    suspend fun deleteSession() = pokedexService.deleteSession()

    suspend fun getToken(expiration: String) = pokedexService.getToken(expiration)

    /**
     * The user's id is passed separately from the user body, so the id on the object decides which
     * user is updated.
     */
    suspend fun updateUser(user: User) = pokedexService.updateUser(user.id, user)

    suspend fun getDevices() = pokedexService.getDevices()

    suspend fun getLastPositions() = pokedexService.getLastPositions()

    /**
     * The device id and both dates pass through unchanged; nothing checks that from comes before
     * to.
     */
    suspend fun getPositions(deviceId: Long, from: Date, to: Date) =
        pokedexService.getPositions(deviceId, from, to)

    suspend fun getRoute(deviceId: Long, from: Date, to: Date) =
        pokedexService.getRoute(deviceId, from, to)

    suspend fun getTrips(deviceId: Long, from: Date, to: Date) =
        pokedexService.getTrip(deviceId, from, to)

    suspend fun getStops(deviceId: Long, from: Date, to: Date) =
        pokedexService.getStops(deviceId, from, to)

    suspend fun getSummary(deviceId: Long, from: Date, to: Date) =
        pokedexService.getSummary(deviceId, from, to)

    suspend fun getEvents(deviceId: Long, from: Date, to: Date) =
        pokedexService.getEvents(deviceId, from, to)

    suspend fun getReportEvents(deviceId: Long, from: Date, to: Date) =
        pokedexService.getReportEvents(deviceId, from, to)

    suspend fun sendCommand(command: Command) = pokedexService.sendCommand(command)
}
