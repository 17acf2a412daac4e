/*
 * OkHttp calls saveFromResponse after each response and loadForRequest before each request. Both
 * use the same "cookies" preferences file that the companion's session helpers check and edit.
 */
package com.solmevio.navixy.gpstracker.network

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the servers' cookies in SharedPreferences, so the session cookie outlives the app's
 * process. Each cookie is kept by name with the host that set it; a cookie the server expires is
 * removed.
 */
class MyCookieJar(private val context: Context) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        preferences(context).edit {
            cookies.forEach {
                // Keys are cookie names only, so a same-named cookie from another host overwrites
                // the stored one.
                if (it.expiresAt < System.currentTimeMillis()) remove(it.name)
                else putString(it.name, "${url.host}\n$it")
            }
        }
    }

    /**
     * Each stored value is the host, a newline, then the cookie's header form. A URL rebuilt from
     * that host lets Cookie.parse check the domain, values that fail to parse are dropped, and
     * expired or non-matching cookies are filtered out.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        preferences(context).all.values.mapNotNull { stored ->
            val (host, header) = (stored as String).split('\n', limit = 2)
            Cookie.parse(HttpUrl.Builder().scheme("http").host(host).build(), header)
        }.filter { it.expiresAt >= System.currentTimeMillis() && it.matches(url) }

    companion object {
        private const val SESSION_COOKIE = "JSESSIONID"

        private fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences("cookies", Context.MODE_PRIVATE)

        fun isSessionCookieExists(context: Context): Boolean =
            preferences(context).contains(SESSION_COOKIE)

        fun deleteSessionCookie(context: Context) =
            preferences(context).edit { remove(SESSION_COOKIE) }
    }
}
