/*
 * Runs the self-service session timeout for the Cordova screen and reacts to a logout signal
 * written to shared preferences. The session length comes from the "selfServiceSessionTime" remote
 * config value in minutes. startTimer launches a coroutine that waits that long and then asks the
 * view to show its timeout, and cancelTimer stops that coroutine. A preferences listener watches
 * the "ionicEvent" key and, on "logout", removes the key, loads home and closes Cordova.
 */
package com.gallara.mobileapp.presentation

import android.content.SharedPreferences

import com.gallara.mobileapp.view.CordovaView
import com.belroria.dominion.outage.domain.repository.RemoteConfig

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ODACordovaPresenter(sharedPreferences: SharedPreferences,
                          remoteConfig: RemoteConfig) {
    private var prefsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private val timeOutMinutes: Long?
    private var duration: Long? = null
    private var timeoutJob: Job? = null
    var view: CordovaView? = null

    /**
     * Called only from startTimer after duration has been checked for null, so the non-null
     * assertion holds there; delay takes milliseconds.
     */
    private fun buildJob(): Job = GlobalScope.launch {
        delay(this@ODACordovaPresenter.duration!!)
        // The view is read only when the delay ends, so a view detached in the meantime receives
        // nothing.
        this@ODACordovaPresenter.view?.loadTimeout()
    }

    private fun handleLogout() {
        this@ODACordovaPresenter.view?.loadHome()
        this@ODACordovaPresenter.view?.closeCordova()
    }

    fun cancelTimer() {
        // Clearing the reference after cancelling lets a later startTimer begin fresh; with no
        // timer running, this only sets the reference to null.
        if(this@ODACordovaPresenter.timeoutJob != null && this@ODACordovaPresenter.timeoutJob!!.isActive) {
            this@ODACordovaPresenter.timeoutJob!!.cancel()
        }
        this@ODACordovaPresenter.timeoutJob = null
    }

    fun detachView() {
        this@ODACordovaPresenter.view = null
    }

    fun startTimer() {
        if (this@ODACordovaPresenter.duration != null) {
            // Each call stores a new job in timeoutJob; if the remote value was missing or
            // non-numeric, no timer starts.
            this@ODACordovaPresenter.timeoutJob = this@ODACordovaPresenter.buildJob()
        }
    }

    init {
        // a "logout" ionic event sends the user home and closes the Cordova view
        prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            preferences.unregisterOnSharedPreferenceChangeListener(this@ODACordovaPresenter.prefsListener)
            when(key) {
                "ionicEvent" -> {
                    // A missing value reads as the empty string and matches no case.
                    val event = preferences.getString(key, "")
                    when(event) {
                        "logout" -> {
                            preferences.unregisterOnSharedPreferenceChangeListener(this@ODACordovaPresenter.prefsListener)
                            preferences.edit().remove(key).apply()
                            this@ODACordovaPresenter.handleLogout()
                            preferences.registerOnSharedPreferenceChangeListener(this@ODACordovaPresenter.prefsListener)
                        }
                    }
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(this@ODACordovaPresenter.prefsListener)
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)
        timeOutMinutes = remoteConfig.getString("selfServiceSessionTime").toLongOrNull()
        if (timeOutMinutes != null) {
            // For example, a remote value of "15" gives 15 × 60000 = 900000 ms.
            duration = timeOutMinutes.times(60000L)
        }
    }
}
