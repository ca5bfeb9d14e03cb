/*
 * Hooks two startup tasks to a lifecycle owner. On create it runs ClearAddressCache and only logs
 * the outcome. On each resume it asks RemoteConfig to fetch and logs whether that succeeded. The
 * observer must be added to a lifecycle for these methods to be called.
 */
package com.belroria.dominion.outage.presentation.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.belroria.dominion.outage.domain.interactor.ClearAddressCache
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

class StartupLifecycleObserver(private val clearAddressCache: ClearAddressCache, private val remoteConfig: RemoteConfig) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create(){
        clearAddressCache.execute(object : DisposableObserver<Unit>() {
            override fun onComplete() {
                Timber.i("drop outageStatus status cache complete")
            }

            override fun onNext(t: Unit) {
                Timber.i("drop outageStatus status cache on next")
            }

            override fun onError(e: Throwable) {
                Timber.d(e, "drop outageStatus status cache error" )
            }
        }, Unit)
    }

    /**
     * This runs on every resume, not only the first, so each return to the foreground triggers
     * another fetch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        remoteConfig.fetch { success ->
            Timber.i("Remote config fetch success: $success")
        }
    }
}
