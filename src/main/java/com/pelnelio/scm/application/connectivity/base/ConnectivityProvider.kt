package com.pelnelio.scm.application.connectivity.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.pelnelio.scm.application.connectivity.ConnectivityProviderImpl

/**
 * Provides network connectivity state and allows you to observe it.
 */
interface ConnectivityProvider {
    /**
     * Interface to which the state of network connectivity is propagated.
     */
    fun interface ConnectivityStateListener {
        /**
         * Callback that is executed when there is a change in network connectivity.
         */
        fun onStateChange(state: NetworkState)
    }

    /**
     * Connectivity state holder.
     */
    sealed class NetworkState {
        /**
         * Internet may be or may not be accessible.
         * @see hasInternet
         */
        open fun hasInternet(): Boolean = false

        /**
         * No internet is accessible.
         */
        object NotConnectedState : NetworkState()

        /**
         * Some internet is accessible. Further inspect [hasInternet].
         */
        sealed class ConnectedState(val hasInternet: Boolean) : NetworkState() {
            /**
             * Returns the value fixed at construction: NET_CAPABILITY_INTERNET for Connected,
             * isConnectedOrConnecting for ConnectedLegacy, so a network still connecting already
             * reports true. A changed network needs a new state object.
             */
            override fun hasInternet(): Boolean = hasInternet

            /**
             * State built from [NetworkCapabilities].
             */
            data class Connected(val capabilities: NetworkCapabilities) :
                ConnectedState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

            /**
             * State built from the deprecated [NetworkInfo].
             */
            data class ConnectedLegacy(val networkInfo: NetworkInfo) :
                ConnectedState(networkInfo.isConnectedOrConnecting)
        }
    }

    /**
     * Keep the reference passed here for removeListener; a second lambda literal with the same
     * body is a different object.
     */
    fun addListener(listener: ConnectivityStateListener)

    fun removeListener(listener: ConnectivityStateListener)

    /**
     * Returns current network state.
     * @see ConnectedState
     * @see NotConnectedState
     */
    val networkState: NetworkState

    companion object {

        /**
         * Creates default implementation of [ConnectivityProvider].
         */
        fun createProvider(context: Context): ConnectivityProvider {
            // The cast throws if the service lookup returns null rather than yielding a provider.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return ConnectivityProviderImpl(connectivityManager)
        }
    }
}
