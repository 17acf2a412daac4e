/*
 * Callbacks are registered only while the LiveData has active observers. Each change sets STATE
 * first and then posts the Boolean, so STATE can run ahead of observers for a moment.
 */
package com.solmevio.navixy.gpstracker.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * True while the device has a network, false when it has none. [STATE] holds the latest state
 * for readers that do not observe.
 */
class ConnectivityLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)

        // Losing one network need not leave the device offline, so the active network is read
        // again instead of posting false.
        override fun onLost(network: Network) = update(isConnected())
    }

    override fun onActive() {
        // The value is set before registering, so new observers get the current state even if no
        // callback fires.
        update(isConnected())
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    @Suppress("DEPRECATION")
    private fun isConnected() = connectivityManager.activeNetworkInfo?.isConnected == true

    private fun update(connected: Boolean) {
        STATE = if (connected) ConnectionType.CONNECTED else ConnectionType.DISCONNECTED
        postValue(connected)
    }

    companion object {
        @Volatile
        var STATE = ConnectionType.DISCONNECTED
    }
}
