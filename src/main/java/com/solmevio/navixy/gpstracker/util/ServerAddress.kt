package com.solmevio.navixy.gpstracker.util

/**
 * The one server-address setting. The system property gpstracker.server (for example
 * http://127.0.0.1:8082) takes the place of the scheme, host and port of every server address the
 * code names; a socket address keeps ws. Unset, each address stays as the code writes it.
 */
object ServerAddress {
    const val PROPERTY = "gpstracker.server"

    fun of(address: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/') ?: return address
        val path = address.substringAfter("://").substringAfter('/', "")
        val origin = if (address.startsWith("ws")) server.replaceFirst("http", "ws") else server
        return "$origin/$path"
    }
}
