/*
 * Works out which state and utility service the user belongs to during onboarding, saves that
 * choice to preferences and tells the view where to go next. The list of states comes from the
 * "statesConfig" JSON in remote config and is parsed once, when the presenter is built. There are
 * two ways in: getLocation reverse-geocodes the device position to a state name and then either
 * moves on or shows the manual selector, and saveStateSelection persists the chosen state and
 * service, logs analytics, and routes to home or the Cordova screen. Both paths share the
 * stateModel and serviceModel fields, and saveStateSelection resets them afterwards.
 */
package com.gallara.mobileapp.presentation

import com.gallara.mobileapp.geocoder.DomGeocoder
import com.gallara.mobileapp.model.ODALocation
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel
import com.gallara.mobileapp.util.DeviceRegistration
import com.gallara.mobileapp.util.ODALocationProvider
import com.gallara.mobileapp.util.ODAPrefs
import com.gallara.mobileapp.view.ODAPresenter
import com.gallara.mobileapp.view.OnboardingView
import com.google.gson.Gson
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.analytics.Analytics

class OnboardingPresenter(
    private val odaPrefs: ODAPrefs,
    private val odaLocationProvider: ODALocationProvider,
    private val domGeocoder: DomGeocoder,
    private val gson: Gson,
    val remoteConfig: RemoteConfig,
    val deviceRegistration: DeviceRegistration,
    val analytics: Analytics
) : ODAPresenter {
    var rawList: String = remoteConfig.getString("statesConfig")
    var stateList: ArrayList<StateModel> = arrayListOf()
    var stateModel: StateModel? = null

    var serviceModel: ServiceModel? = null
    var view: OnboardingView? = null


    /**
     * The state list is parsed only here, so a later remote-config update does not reach an
     * existing presenter.
     */
    init {
        stateList = gson
            .fromJson(rawList, Array<StateModel>::class.java)
            .toCollection(ArrayList())
    }

    override fun resume() {}

    override fun pause() {}

    /**
     * Clears both the in-memory selection and the selection stored in prefs, so neither path picks
     * up an old choice.
     */
    fun clearStateSelection() {
        stateModel = null
        serviceModel = null
        odaPrefs.clearAllSelected()
    }

    override fun destroy() {
        view = null
    }

    /**
     * The geocoded name is matched against StateModel.name, not id. A null or empty name, or a
     * name with no matching entry, falls back to the manual state selector.
     */
    private fun buildSelectedState(location: ODALocation) {
        val stateName = domGeocoder.getState(location.latitude, location.longitude) ?: ""
        if (stateName.isNotEmpty()) {
            stateModel = stateList.find { it.name == stateName }
            if (stateModel != null) view?.nextFragment() else view?.showStateSelector()
        } else {
            view?.showStateSelector()
        }
    }

    /**
     * stateModel must already be set before this runs. If no service was picked, the first service
     * of the state is used; for example, a state whose services are [ELEC, GAS] saves ELEC. State
     * and service are written to prefs before the analytics calls.
     */
    private fun setSelectedState() {
        val selectedState = stateModel ?: throw NullPointerException("stateModel is null")
        if (serviceModel == null) serviceModel = selectedState.services[0]
        val areaOfInterest = selectedState.id
        odaPrefs.stateSelected = selectedState

        val selectedService = serviceModel!!
        odaPrefs.serviceSelected = selectedService
        analytics.logEvent("select_state", "state", areaOfInterest)
        analytics.logUserProperties(areaOfInterest, selectedService.type)
    }

    /**
     * The location comes back asynchronously through the listener, so navigation happens later,
     * inside buildSelectedState, and not when this method returns.
     */
    fun getLocation() {
        odaLocationProvider.getLocation(object : ODALocationProvider.UserLocationListener {
            override fun onLocationReceived(odaLocation: ODALocation) {
                buildSelectedState(odaLocation)
            }
        })
    }

    fun saveStateSelection() {
        setSelectedState()
        // Routing reads prefs only after setSelectedState has written the new state and service.
        if (odaPrefs.shouldNavigateToHome()) {
            view?.loadHome()
        } else {
            view?.loadCordova()
        }
        // CLEAN UP
        serviceModel = null
        stateModel = null
    }
}
