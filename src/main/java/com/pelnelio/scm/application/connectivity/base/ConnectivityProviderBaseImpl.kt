package com.pelnelio.scm.application.connectivity.base

import android.os.Handler
import android.os.Looper
import com.pelnelio.scm.application.connectivity.base.ConnectivityProvider.ConnectivityStateListener
import com.pelnelio.scm.application.connectivity.base.ConnectivityProvider.NetworkState

/**
 * Keeps the listeners: the first one added subscribes to the system, the last one removed
 * unsubscribes. A new listener gets the current state at once; changes reach every listener on the
 * main thread.
 */
abstract class ConnectivityProviderBaseImpl : ConnectivityProvider {

    private val handler = Handler(Looper.getMainLooper())

    private val listeners = mutableSetOf<ConnectivityStateListener>()

    private var subscribed = false

    override fun addListener(listener: ConnectivityStateListener) {
        listeners.add(listener)
        listener.onStateChange(networkState)
        verifySubscription()
    }

    override fun removeListener(listener: ConnectivityStateListener) {
        listeners.remove(listener)
        verifySubscription()
    }

    private fun verifySubscription() {
        if (!subscribed && listeners.isNotEmpty()) {
            subscribe()
            subscribed = true
        } else if (subscribed && listeners.isEmpty()) {
            unsubscribe()
            subscribed = false
        }
    }

    protected fun dispatchChange(state: NetworkState) {
        handler.post {
            for (listener in listeners.toList()) {
                listener.onStateChange(state)
            }
        }
    }

    protected abstract fun subscribe()

    protected abstract fun unsubscribe()
}
