/*
 * Two reachability states; ConnectivityLiveData writes the current one to STATE.
 */
package com.solmevio.navixy.gpstracker.network

enum class ConnectionType {
    CONNECTED,
    DISCONNECTED
}
