/*
 * Declares the Retrofit HTTP API behind the app's suspend calls. Two calls use relative paths
 * resolved against the base URL. The tracking-server calls use paths starting with a slash, which
 * Retrofit resolves from the host root instead of the base URL's path. Every call except getToken
 * returns a Sandwich ApiResponse, which carries success or failure as a value for the caller to
 * branch on.
 */
package com.solmevio.navixy.gpstracker.network

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.solmevio.navixy.gpstracker.model.pokedexmodel.CommandType
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Event
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PokemonInfo
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PokemonResponse
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.EventReport
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.ReportSummary
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Stop
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Trip
import com.skydoves.sandwich.ApiResponse

import java.util.Date

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PokedexService {

    /**
     * Paged listing: limit is the page size and offset counts the entries skipped, so the third
     * page of 20 uses offset 40. The defaults request the first page.
     */
    @GET("pokemon")
    suspend fun fetchPokemonList(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0
    ): ApiResponse<PokemonResponse>

    @GET("pokemon/{name}")
    suspend fun fetchPokemonInfo(@Path("name") name: String): ApiResponse<PokemonInfo>

    @GET("/api/devices")
    suspend fun getDevices(): ApiResponse<List<Device>>

    @GET("/api/positions")
    suspend fun getLastPositions(): ApiResponse<List<Position>>

    /**
     * Same path as getLastPositions, but narrowed to one device's history between from and to.
     */
    @GET("/api/positions")
    suspend fun getPositions(
        @Query("deviceId") deviceId: Long,
        @Query("from") from: Date,
        @Query("to") to: Date
    ): ApiResponse<List<Position>>

    /**
     * Shares its endpoint with getReportEvents; only the model the JSON is parsed into differs.
     */
    @GET("/api/reports/events")
    @Headers("Accept: application/json")
    suspend fun getEvents(
        @Query("deviceId") deviceId: Long,
        @Query("from") from: Date,
        @Query("to") to: Date
    ): ApiResponse<List<Event>>

    @GET("/api/session")
    suspend fun getSession(): ApiResponse<User>

    /**
     * Unlike the other calls, the result is not wrapped in ApiResponse, so an HTTP or network
     * failure is thrown from this suspend call and must be caught by the caller.
     */
    @POST("/api/session/token")
    @FormUrlEncoded
    suspend fun getToken(@Field("expiration") expiration: String): String

    @GET("/api/reports/trips")
    @Headers("Accept: application/json")
    suspend fun getTrip(
        @Query("deviceId") deviceId: Long,
        @Query("from") from: Date,
        @Query("to") to: Date
    ): ApiResponse<List<Trip>>

    @GET("/api/reports/stops")
    @Headers("Accept: application/json")
    suspend fun getStops(
        @Query("deviceId") deviceId: Long,
        @Query("from") from: Date,
        @Query("to") to: Date
    ): ApiResponse<List<Stop>>

    @GET("/api/reports/summary")
    @Headers("Accept: application/json")
    suspend fun getSummary(
        @Query("deviceId") deviceId: Long,
        @Query("from") from: Date,
        @Query("to") to: Date
    ): ApiResponse<List<ReportSummary>>

    @GET("/api/reports/route")
    @Headers("Accept: application/json")
    suspend fun getRoute(
        @Query("deviceId") deviceId: Long,
        @Query("from") from: Date,
        @Query("to") to: Date
    ): ApiResponse<List<Position>>

    @GET("/api/reports/events")
    @Headers("Accept: application/json")
    suspend fun getReportEvents(
        @Query("deviceId") deviceId: Long,
        @Query("from") from: Date,
        @Query("to") to: Date
    ): ApiResponse<List<EventReport>>

    /**
     * Overload that opens a session from a token in the query string instead of credentials.
     */
    @GET("/api/session")
    suspend fun addSession(@Query("token") token: String): ApiResponse<User>

    /**
     * Posts credentials as form fields; Retrofit omits a field whose value is null.
     */
    @FormUrlEncoded
    @POST("/api/session")
    suspend fun addSession(
        @Field("email") email: String?,
        @Field("password") password: String?
    ): ApiResponse<User>

    /**
     * Sends the whole User as the JSON body to that user's id path and parses the reply as a User.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/users/{id}")
    suspend fun updateUser(
        @Path("id") id: Int,
        @Body body: User
    ): ApiResponse<User>

    @DELETE("/api/session")
    suspend fun deleteSession(): ApiResponse<User>

    @GET("/api/commands/types")
    suspend fun getCommandTypes(
        @Query("deviceId") deviceId: Long
    ): ApiResponse<List<CommandType>>

    @POST("/api/commands/send")
    suspend fun sendCommand(
        @Body command: Command?
    ): ApiResponse<Command>

}
