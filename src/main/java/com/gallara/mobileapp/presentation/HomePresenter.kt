/*
 * Backs the home screen by reading and saving the selected state and service, carousel
 * notifications and push payload through ODAPrefs, and by deciding which outage entry points
 * apply. On construction it reads the carousel auto-scroll interval from remote config. It also
 * registers a preferences listener that raises shouldReloadCordova whenever the "serviceModel" key
 * changes, and resetCordovaReload lowers the flag again. The caller sets the view reference, and
 * detachView clears it.
 */
package com.gallara.mobileapp.presentation

import android.content.SharedPreferences

import com.gallara.mobileapp.model.CarouselNotificationModel
import com.gallara.mobileapp.model.ExtendedCustomData
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel
import com.gallara.mobileapp.util.ODAPrefs
import com.gallara.mobileapp.util.onOrOff
import com.gallara.mobileapp.view.HomeView
import com.google.gson.Gson
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.analytics.Analytics

class HomePresenter(
    private val odaPrefs: ODAPrefs,
    private val gson: Gson,
    val remoteConfig: RemoteConfig,
    sharedPreferences: SharedPreferences,
    val analytics: Analytics
) {
    private val autoScrollSeconds: Long?
    private var prefsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    var view: HomeView? = null
    /**
     * Stays 0 when the remote value is missing or is not a whole number.
     */
    var autoScrollMilliSeconds: Long = 0
    var shouldReloadCordova = false
        private set

    fun detachView() {
        this@HomePresenter.view = null
    }

    fun getCarouselNotifications(): List<CarouselNotificationModel>? {
        return this@HomePresenter.odaPrefs.getCarouselNotifications()
    }

    fun getServiceSelected(): ServiceModel {
        return this@HomePresenter.odaPrefs.getServiceSelected()
    }

    fun getStateSelected(): StateModel {
        return this@HomePresenter.odaPrefs.getStateSelected()
    }

    fun logNetworkConnection(isNetworkConnected: Boolean) {
        this@HomePresenter.analytics.logEvent("my_account", "network_connection", isNetworkConnected.onOrOff())
    }

    fun resetCordovaReload() {
        this@HomePresenter.shouldReloadCordova = false
    }

    fun saveServiceSelection(serviceModel: ServiceModel) {
        this@HomePresenter.odaPrefs.setServiceSelected(serviceModel)
    }

    fun setCordovaToReload() {
        this@HomePresenter.shouldReloadCordova = true
    }

    fun setExtendedCustomData(ecdData: String) {
        // ecdData must be a JSON array; Gson turns it into an array of ExtendedCustomData, which
        // is stored as a list, and malformed JSON makes Gson throw.
        this@HomePresenter.odaPrefs.setPushPayload(gson.fromJson(ecdData, Array<ExtendedCustomData>::class.java).asList())
    }

    fun setHomeAsViewed() {
        this@HomePresenter.odaPrefs.setHomeScreenViewed()
    }

    /**
     * VA shows the outage option for any service, NC shows it only when the selected service type
     * is "ELEC", and every other state does not.
     */
    fun shouldShowOutage(): Boolean {
        val state = getStateSelected()
        val service = getServiceSelected()
        return when {
            state.id == StateModel.VA -> true
            state.id == StateModel.NC && service.type == "ELEC" -> true
            else -> false
        }
    }

    /**
     * Only SC returns true; the selected service is read but does not affect the result.
     */
    fun shouldShowSelfServiceOutage(): Boolean {
        val state = getStateSelected()
        val service = getServiceSelected()
        return when {
            state.id == StateModel.SC -> true
            else -> false
        }
    }

    fun userViewedHome(): Boolean {
        // Only the presence of the key is checked, not its stored value.
        return this@HomePresenter.odaPrefs.hasPref("hasSeenHomeScreen")
    }

    init {
        // a change of the selected service requires the Cordova view to reload
        prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if(key != null) {
                when (key) {
                    "serviceModel" -> {
                        this@HomePresenter.shouldReloadCordova = true
                    }
                }
            }
        }
        autoScrollSeconds = remoteConfig.getString("carouselCardAutoScrollSeconds").toLongOrNull()
        if(autoScrollSeconds != null) {
            // For example, a remote value of "5" gives 5000 ms.
            autoScrollMilliSeconds = autoScrollSeconds!!.times(1000)
        }
        // SharedPreferences holds listeners weakly, so keeping this one in prefsListener keeps it
        // alive for as long as the presenter lives.
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)
    }
}
