/*
 * Reports network connectivity through ConnectivityManager.activeNetworkInfo and the
 * CONNECTIVITY_ACTION broadcast. networkState reads the current state on demand. subscribe
 * registers the inner receiver, which turns each broadcast into a NetworkState and passes it to
 * dispatchChange. unsubscribe must follow a subscribe, because unregistering a receiver that is
 * not registered throws.
 */
package com.pelnelio.scm.application.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.pelnelio.scm.application.connectivity.base.ConnectivityProvider.NetworkState
import com.pelnelio.scm.application.connectivity.base.ConnectivityProviderBaseImpl

class ConnectivityProviderLegacyImpl(
        private val context: Context,
        private val cm: ConnectivityManager)
    : ConnectivityProviderBaseImpl() {

    //region ConnectivityProvider methods implementation

    override val networkState: NetworkState
        get() {
            val activeNetworkInfo = cm.activeNetworkInfo
            // Any non-null active info gives ConnectedLegacy, whatever its connection flags say.
            return if (activeNetworkInfo != null) {
                NetworkState.ConnectedState.ConnectedLegacy(activeNetworkInfo)
            } else {
                NetworkState.NotConnectedState
            }
        }

    //endregion
    //region subscribe/unsubscribe

    private val receiver = ConnectivityReceiver()

    override fun subscribe() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun unsubscribe() {
        context.unregisterReceiver(receiver)
    }

    //endregion

    //region ConnectivityReceiver

    inner class ConnectivityReceiver : BroadcastReceiver() {

        override fun onReceive(c: Context, intent: Intent) {
            val activeNetworkInfo = cm.activeNetworkInfo
            val intentNetworkInfo = intent.getParcelableExtra<NetworkInfo?>(ConnectivityManager.EXTRA_NETWORK_INFO)
            // Three cases, checked in order. First, if the active info is connected or connecting,
            // it is used. Second, if both the active info and the broadcast's info exist and
            // disagree on isConnectedOrConnecting, the broadcast's info is used. Otherwise,
            // whichever of the two is non-null is used, active first. NotConnectedState results
            // only when both are null; for example, a null active info with a broadcast info
            // present still gives ConnectedLegacy from the broadcast info.
            val state = if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                NetworkState.ConnectedState.ConnectedLegacy(activeNetworkInfo)
            } else if (activeNetworkInfo != null && intentNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting != intentNetworkInfo.isConnectedOrConnecting) {
                NetworkState.ConnectedState.ConnectedLegacy(intentNetworkInfo)
            } else {
                val result = activeNetworkInfo ?: intentNetworkInfo
                if (result != null) {
                    NetworkState.ConnectedState.ConnectedLegacy(result)
                } else {
                    NetworkState.NotConnectedState
                }
            }
            dispatchChange(state)
        }
    }
    //endregion

}
