/*
 * LiveData that emits true when any network becomes available and false once the last tracked
 * network is lost. It registers a callback for a request with default capabilities only while it
 * has active observers. Callbacks arrive off the main thread, so the network set is locked and
 * values go out through postValue.
 */
package com.belroria.dominion.outage.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import java.util.HashSet

import androidx.lifecycle.LiveData

class ConnectionManager(val context: Context) : LiveData<Boolean>() {
    private var connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val availableNetworks = HashSet<Network>()
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            synchronized(availableNetworks) { availableNetworks.add(network) }
            postValue(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // False is posted only when no other network is still connected.
            val stillOnline = synchronized(availableNetworks) {
                availableNetworks.remove(network)
                availableNetworks.isNotEmpty()
            }
            postValue(stillOnline)
        }
    }

    /**
     * Asks the system directly rather than the set, so it answers even with no observers.
     */
    val isOnline: Boolean get() = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun onActive() {
        // Clearing drops networks kept from an earlier registration; the new registration reports
        // current ones again through onAvailable.
        synchronized(availableNetworks) { availableNetworks.clear() }
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback
        )
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
