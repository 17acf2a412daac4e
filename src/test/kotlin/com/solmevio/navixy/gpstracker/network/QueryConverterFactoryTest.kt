/*
 * Builds the app's Retrofit through NetworkModule on an OkHttp client whose interceptor records
 * each request and answers it with an empty JSON array. It then checks the host, port, path and
 * ISO 8601 from/to values that PokedexClient.getPositions puts in the URL. The server address
 * comes from a system property, which the test sets and the After method clears so it cannot leak
 * into other tests. A second test parses offset and fractional-second strings with ISO8601Utils.
 */
package com.solmevio.navixy.gpstracker.network

import com.solmevio.navixy.gpstracker.di.NetworkModule
import com.solmevio.navixy.gpstracker.util.ISO8601Utils
import com.solmevio.navixy.gpstracker.util.ServerAddress
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Date query values as the tracking server reads them, through the Retrofit NetworkModule builds. */
class QueryConverterFactoryTest {
    /**
     * Written by the interceptor on each call and read after getPositions returns. It stays null
     * if no request was made, which the !! below would then report.
     */
    private var sent: Request? = null

    // Answers every call itself, so nothing leaves the machine.
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        sent = chain.request()
        // A 200 with the body [] lets the call decode as an empty list without any server.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("[]".toResponseBody("application/json".toMediaType())).build()
    }.build()

    @After
    fun clear() {
        System.clearProperty(ServerAddress.PROPERTY)
    }

    @Test
    fun periodDatesAreSentAsIso8601AtTheSetServer() = runBlocking {
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:18082")
        val retrofit = NetworkModule.provideRetrofit(client, NetworkModule.provideMoshi())
        val pokedexClient = PokedexClient(NetworkModule.providePokedexService(retrofit))

        // to is 86399000 ms (23 h 59 min 59 s) after from, so 10:20:30 becomes 10:20:29 of the
        // next day. Both values are sent without a fraction of a second.
        pokedexClient.getPositions(3, Date(1797330030000L), Date(1797330030000L + 86399000L))

        val url = sent!!.url
        assertEquals("127.0.0.1:18082", "${url.host}:${url.port}")
        assertEquals("/api/positions", url.encodedPath)
        assertEquals("2026-12-15T10:20:30Z", url.queryParameter("from"))
        assertEquals("2026-12-16T10:20:29Z", url.queryParameter("to"))
    }

    @Test
    fun isoDatesWithAnOffsetAreRead() {
        assertEquals(1797330030000L, ISO8601Utils.parse("2026-12-15T13:50:30+03:30").time)
        // The fraction .25 s adds 250 ms to the same instant as above.
        assertEquals(1797330030250L, ISO8601Utils.parse("2026-12-15T10:20:30.25Z").time)
    }
}
