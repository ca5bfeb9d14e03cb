/*
 * Reports the default network's state to the base class. networkState reads the active network's
 * capabilities on demand, while the callback, registered by subscribe and removed by unsubscribe,
 * pushes every capability change as Connected and every loss as NotConnected through
 * dispatchChange.
 */
package com.pelnelio.scm.application.connectivity

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import com.pelnelio.scm.application.connectivity.base.ConnectivityProvider.NetworkState
import com.pelnelio.scm.application.connectivity.base.ConnectivityProviderBaseImpl

/**
 * Tracks the default network through a NetworkCallback and its NetworkCapabilities.
 */
class ConnectivityProviderImpl(private val cm: ConnectivityManager) :
    ConnectivityProviderBaseImpl() {

    /**
     * One instance, so unsubscribe unregisters the same object that subscribe registered.
     */
    private val networkCallback = ConnectivityCallback()

    override val networkState: NetworkState
        get() {
            // With no active network the capabilities are null, which gives NotConnectedState.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            return if (capabilities != null) {
                NetworkState.ConnectedState.Connected(capabilities)
            } else {
                NetworkState.NotConnectedState
            }
        }

    override fun subscribe() {
        cm.registerDefaultNetworkCallback(networkCallback)
    }

    override fun unsubscribe() {
        cm.unregisterNetworkCallback(networkCallback)
    }

    private inner class ConnectivityCallback : NetworkCallback() {

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            dispatchChange(NetworkState.ConnectedState.Connected(capabilities))
        }

        override fun onLost(network: Network) {
            dispatchChange(NetworkState.NotConnectedState)
        }
    }
}
