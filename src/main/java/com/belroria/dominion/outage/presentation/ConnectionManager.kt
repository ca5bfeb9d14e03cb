package com.belroria.dominion.outage.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

class ConnectionManager(val context: Context) : LiveData<Boolean>() {
    private var connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue, because network callbacks arrive off the main thread.
            postValue(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Losing any one network posts false, even while another network is still connected.
            postValue(false)
        }
    }

    val isOnline: Boolean get() = connectivityManager.activeNetworkInfo?.isConnected == true

    /**
     * The callback is registered only while observers are active and is removed in onInactive.
     */
    override fun onActive() {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback
        )
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
