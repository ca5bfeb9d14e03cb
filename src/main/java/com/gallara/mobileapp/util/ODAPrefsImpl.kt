/*
 * Stores and reads the user's selected state and service, push payloads and flags for a
 * Cordova/Ionic layer in SharedPreferences, using Gson for model JSON and RemoteConfig for lookup
 * data. States and their services come from the "statesConfig" remote JSON. A push payload is
 * saved raw and, when it carries stateId, serviceType and regionId, is resolved to a stored state
 * and service. Saving a service also writes a compact "selectedState" record that combines the
 * stored state's id with the service's type and region, so the state must be stored first.
 */
package com.gallara.mobileapp.util

import android.content.SharedPreferences
import com.gallara.mobileapp.model.CarouselNotificationModel
import com.gallara.mobileapp.model.ExtendedCustomData
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel
import com.google.gson.Gson
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import org.json.JSONObject
import timber.log.Timber

class ODAPrefsImpl(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val remoteConfig: RemoteConfig
) : ODAPrefs {

    private val selfServiceSites = listOf(
        "GIGWestIOSUrl",
        "GIGWestAndroidUrl",
        "GIGEastIOSUrl",
        "GIGEastAndroidUrl",
        "vaIOSUrl",
        "vaAndroidUrl",
        "ncGasUrl",
        "scUrl"
    )

    /**
     * Yields one entry per site key with its remote string value, plus AppRegistrationId as a
     * number; toInt throws NumberFormatException if that remote value is not an integer.
     */
    private val buildJsonString: String get() {
        val json = JSONObject()
        selfServiceSites.forEach {
            json.put(it, remoteConfig.getString(it))
        }
        json.put("AppRegistrationId", remoteConfig.getString("AppRegistrationId").toInt())
        return json.toString()
    }

    /**
     * Parsed again from remote config on every access.
     */
    private val statesConfig: List<StateModel> get() = gson.fromJson(
        remoteConfig.getString("statesConfig"), Array<StateModel>::class.java
    ).toList()

    private fun buildStateSelected(list: List<ExtendedCustomData>) {
        var stateId: String? = null
        var serviceType: String? = null
        var regionId: Int? = null

        // Unknown ids are ignored, a repeated id keeps its last value, and a non-numeric regionId
        // text throws.
        list.forEach {
            when (it.id) {
                "regionId" -> regionId = it.text.toInt()
                "serviceType" -> serviceType = it.text
                "stateId" -> stateId = it.text
            }
        }
        Timber.d("ODAPushImpl: buildSelectedState - $stateId - $serviceType - $regionId")

        if (stateId != null && serviceType != null && regionId != null) {

            // Example: stateId "A" with regionId "3" picks the state whose id is "A" and its
            // service whose regionId parses to 3; first throws NoSuchElementException if either is
            // absent.
            val state = statesConfig.first { it.id == stateId }
            val service = state.services.first { it.regionId.toInt() == regionId }

            // The state is stored before the service because setServiceSelected reads the stored
            // state's id.
            setStateSelected(state)
            setServiceSelected(service)
        }
    }

    override fun clearAllSelected() {
        sharedPreferences.edit().run {
            remove("stateModel")
            remove("serviceModel")
            apply()
        }
    }

    override fun enableCordovaDebugMode() {
        sharedPreferences.edit().putBoolean(
            "isCordovaDebug",
            true
        ).apply()
    }

    override fun getCarouselNotifications(): List<CarouselNotificationModel>? {
        // The remote config key depends on both the stored state and the stored service type.
        val carouselKey = getStateSelected().getCarouselKey(getServiceSelected().type)
        val carouselString = remoteConfig.getString(carouselKey)
        return if (carouselString.isNullOrEmpty()) null else
            gson.fromJson(
                remoteConfig.getString(carouselKey),
                Array<CarouselNotificationModel>::class.java
            ).toList()
    }

    override fun getServiceSelected(): ServiceModel = gson.fromJson(
        sharedPreferences.getString("serviceModel", ""),
        ServiceModel::class.java
    )

    override fun getStateSelected(): StateModel = gson.fromJson(
        sharedPreferences.getString("stateModel", ""), StateModel::class.java
    )

    override fun hasPref(prefKey: String): Boolean = sharedPreferences.contains(prefKey)

    override fun setCordovaPrefs() {
        sharedPreferences.edit().run {
            putString("cordovaError", remoteConfig.getString("cordovaError"))
            putString("selfServiceURLs", buildJsonString)
            apply()
        }
    }

    override fun setHomeScreenViewed() {
        sharedPreferences.edit().putBoolean("hasSeenHomeScreen", true).apply()
    }

    override fun setIonicStateModel(id: String, serviceType: String, regionId: Number) {
        val state = SelectedStateModel(id, serviceType, regionId)
        sharedPreferences.edit().putString("selectedState", gson.toJson(state)).apply()
    }

    /**
     * The payload is saved before it is resolved, so the raw payload is kept even if resolution
     * throws.
     */
    override fun setPushPayload(ecd: List<ExtendedCustomData>) {
        sharedPreferences.edit().putString("pushPayload", gson.toJson(ecd)).apply()
        buildStateSelected(ecd)
    }

    override fun setServiceSelected(serviceModel: ServiceModel) {
        sharedPreferences.edit().putString("serviceModel", gson.toJson(serviceModel)).apply()
        setIonicStateModel(
            id = getStateSelected().id,
            serviceType = serviceModel.type,
            regionId = serviceModel.regionId
        )
    }

    override fun setStateSelected(stateModel: StateModel) {
        sharedPreferences.edit().putString("stateModel", gson.toJson(stateModel)).apply()
    }

    override fun shouldNavigateToHome(): Boolean = getServiceSelected().navigateToHome

    override fun shouldShowOnboarding(): Boolean {
        // True only when no state has been stored, or after clearAllSelected has removed it.
        return !hasPref("stateModel") && sharedPreferences.getString("stateModel", "").isNullOrEmpty()
    }

    inner class SelectedStateModel(
        val id: String,
        val serviceType: String,
        val regionId: Number
    )
}
