/*
 * Decides where the app goes at startup, using remote config, the saved state and service, and an
 * optional push or deep-link target. handleStartup fetches remote config first; it shows an update
 * alert if the remote minimum version is higher than the version built into the code, and
 * otherwise chooses onboarding, home, outage or Cordova. handleQueryString and setTarget fill the
 * target field that handleStartup reads, so they must run before the fetch callback fires to have
 * any effect. saveSelectedState looks up a state by id in the remote "statesConfig" list and
 * stores it, together with its ELEC service, in prefs.
 */
package com.gallara.mobileapp.presentation

import android.net.Uri
import android.net.UrlQuerySanitizer
import com.gallara.mobileapp.model.ExtendedCustomData
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel
import com.gallara.mobileapp.util.ODAPrefs
import com.gallara.mobileapp.util.ODAPush
import com.gallara.mobileapp.view.SplashView
import com.google.gson.Gson
import com.belroria.dominion.outage.domain.compareSemVer
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.analytics.Analytics

/**
 * A query string counts as a tracking link only if all five of these keys have values.
 */
private val REQUIRED_QUERY_PARAMS: List<String> = arrayListOf(
    PushSender.UTM_SOURCE,
    PushSender.UTM_CAMPAIGN,
    PushSender.UTM_MEDIUM,
    PushSender.UTM_CONTENT,
    PushSender.UTM_TERM
)
private val OPTIONAL_QUERY_PARAMS: List<String> = arrayListOf(
    PushSender.OUTAGE_ID
)

class SplashPresenter constructor(
    val remoteConfig: RemoteConfig,
    private val odaPrefs: ODAPrefs,
    private val odaPush: ODAPush,
    val analytics: Analytics,
    private val gson: Gson
) {

    private var target: String? = null
    private var view: SplashView? = null
    val serviceSelected: ServiceModel
        get() = odaPrefs.serviceSelected
    val stateSelected: StateModel
        get() = odaPrefs.stateSelected

    // The same sanitizer is reused: handleQueryString parses the query into it, and
    // addPropertyIfNotNull then reads values from it.
    private val urlQuerySanitizer: UrlQuerySanitizer = UrlQuerySanitizer()

    // Keys that have no value in the last parsed query are skipped, so the list size shows how
    // many keys were found.
    private fun addPropertyIfNotNull(
        list: ArrayList<ExtendedCustomData>,
        key: String
    ) {
        urlQuerySanitizer.getValue(key)?.let { value ->
            list.add(
                ExtendedCustomData(key, value)
            )
        }
    }


    fun handleStartup(splashView: SplashView) {
        view = splashView

        remoteConfig.fetch { success ->
            val minVersion = remoteConfig.getString("minAppVersion")
            // A null or empty minAppVersion never triggers the alert. Only a remote version
            // greater than the embedded one does.
            if (minVersion != null && minVersion.isNotEmpty() && minVersion.compareSemVer(
                    "2.0.108"
                ) > 0
            ) {
                view?.showUpdateAlert()
            } else {
                //set cordova prefs
                odaPrefs.setCordovaPrefs()

                if (odaPrefs.shouldShowOnboarding()) {
                    view?.loadOnboarding()
                } else {
                    // Without a target, navigate by the saved state/service;
                    // with one, open the destination for that target
                    val stateSelected = stateSelected.id
                    val serviceSelected = serviceSelected.type
                    if (target != null) {
                        // A target only leads to home or outage for VA, or for NC with ELEC. For
                        // example, NC with GAS and target "OUTAGE" opens Cordova with true.
                        if (!(stateSelected == "VA" || (stateSelected == "NC" && serviceSelected == "ELEC"))) {
                            view?.loadCordova(true)
                        } else {
                            if (target == "OUTAGE") {
                                view?.goToOutage(true)
                            } else {
                                view?.loadHome(true)
                            }
                        }
                    } else {
                        // With no target, VA and NC/ELEC always go home. Every other state or
                        // service follows the navigation preference saved in prefs.
                        if (stateSelected == "VA" || (stateSelected == "NC" && serviceSelected == "ELEC")) {
                            view?.loadHome()
                        } else {
                            if (odaPrefs.shouldNavigateToHome()) {
                                view?.loadHome()
                            } else {
                                view?.loadCordova()
                            }
                        }
                    }
                }
                view?.closeApp()
            }
        }
    }

    // This fetches remote config again instead of reusing a cached list. Prefs are changed only
    // for whatever was found, so a state without an ELEC service is saved while the earlier
    // service is kept.
    fun saveSelectedState(stateId: String) {
        remoteConfig.fetch { success ->
            val rawList = remoteConfig.getString("statesConfig")
            val stateList = gson
                .fromJson(rawList, Array<StateModel>::class.java)
                .toCollection(ArrayList())
            val selectedState =
                stateList.find { it.id == stateId }
            val selectedService = selectedState?.services?.find { it.type == "ELEC" }
            if (selectedState != null) {
                odaPrefs.stateSelected = selectedState
            }
            if (selectedService != null) {
                odaPrefs.serviceSelected = selectedService
            }
        }
    }

    fun handleQueryString(data: Uri) {
        val extendedCustomData = arrayListOf<ExtendedCustomData>()

        urlQuerySanitizer.setAllowUnregisteredParamaters(true)
        urlQuerySanitizer.parseQuery(data.query ?: "")

        REQUIRED_QUERY_PARAMS.forEach { key ->
            addPropertyIfNotNull(extendedCustomData, key)
        }

        // Optional keys are added only when every required key is present. For example, a query
        // with four of the five UTM keys leaves the target unchanged.
        if (extendedCustomData.size == REQUIRED_QUERY_PARAMS.size) {
            OPTIONAL_QUERY_PARAMS.forEach { key ->
                addPropertyIfNotNull(extendedCustomData, key)
            }
            setTarget(gson.toJson(extendedCustomData))
        }
    }

    // The stored target is whatever odaPush.handleData returns for the raw string, which here is
    // the JSON from handleQueryString or a value from a push.
    fun setTarget(target: String?) {
        this.target = odaPush.handleData(target)
    }

    fun detachView() {
        view = null
    }
}
