/*
 * Checks that MyCookieJar keeps cookies per Application context, so a new jar sees cookies an
 * earlier one saved. It also checks that the jar returns them only for the matching host, and that
 * it forgets them after deleteSessionCookie or when the server expires them. Robolectric provides
 * the context the jar stores into.
 */
package com.solmevio.navixy.gpstracker.network

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyCookieJarTest {
    private val context = RuntimeEnvironment.getApplication()
    private val url = "http://127.0.0.1:8082/api/session".toHttpUrl()

    @Test
    fun sessionCookieOutlivesTheJarUntilDeleted() {
        MyCookieJar(context).saveFromResponse(url, listOf(Cookie.parse(url, "JSESSIONID=node01abc; Path=/")!!))

        val nextStart = MyCookieJar(context)
        assertTrue(MyCookieJar.isSessionCookieExists(context))
        assertEquals(listOf("JSESSIONID=node01abc"),
            nextStart.loadForRequest("http://127.0.0.1:8082/api/devices".toHttpUrl()).map { "${it.name}=${it.value}" })
        // The path matches but the host differs, so no cookie is sent. Lookup follows the cookie's
        // domain, not just its path.
        assertTrue(nextStart.loadForRequest("http://10.0.0.9/api/devices".toHttpUrl()).isEmpty())

        MyCookieJar.deleteSessionCookie(context)
        assertFalse(MyCookieJar.isSessionCookieExists(context))
        assertTrue(MyCookieJar(context).loadForRequest(url).isEmpty())
    }

    @Test
    fun aCookieTheServerExpiresIsDropped() {
        val jar = MyCookieJar(context)
        jar.saveFromResponse(url, listOf(Cookie.parse(url, "JSESSIONID=old; Path=/")!!))
        // With Max-Age=0, OkHttp parses the cookie as already expired. Saving it must remove the
        // stored session cookie rather than keep the old value.
        jar.saveFromResponse(url, listOf(Cookie.parse(url, "JSESSIONID=; Path=/; Max-Age=0")!!))
        assertFalse(MyCookieJar.isSessionCookieExists(context))
    }
}
