/*
 * Sends the startup requests for labels, master data, feature flags, maintenance state, URLs, role
 * rights, metric settings and features. Each call goes through BaseRepository's makeGetRequest or
 * makePostRequest and is tagged with the caller's requestTag, so the ResponseCallback can tell the
 * replies apart. Replies are parsed with the one SplashParser returned by getApiParser. Some calls
 * send no parameters; others build a HashMap of fixed or user-derived values.
 */
package com.pelnelio.scm.module.splash.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scmdataprovider.ResponseCallback

class SplashRepository(callback: ResponseCallback) :
    BaseRepository(callback) {

     /**
      * The lazy delegate creates the SplashParser on first use and then returns the same instance
      * on every later call.
      */
     private val splashParser: ApiParser by lazy { SplashParser() }

    override fun getApiParser(): ApiParser {
        return splashParser
    }
    //Application Labels
    fun loadMultilingual(requestTag: String) {
        // This POST carries no parameter map.
        makePostRequest(
            "https://gateway.example/Multilingual/LoadApplicationLabels",
            requestTag,
        )
    }

    //Master data
    fun loadMasterData(requestTag: String) {
        makeGetRequest(
            "https://gateway.example/configurationapi/api/1/Configuration/GetLastUpdate",
            requestTag
        )
    }

    fun loadHideShowData(requestTag: String, lastUpdateData: String) {
        val params = HashMap<String, Any>()
        // The date string is passed through unchanged, while Mode and FeatureId are sent as the
        // string "0".
        params["LastUpdatedDate"] = lastUpdateData
        params["Mode"] = "0"
        params["FeatureId"] = "0"
        makePostRequest(
            "https://gateway.example/UserLogin/GetSetFeature",
            requestTag, params
        )
    }

    fun loadMaintenanceData(requestTag: String) {
        // An explicit empty parameter map is passed here.
        makeGetRequest(
            "https://gateway.example/Service/api/1/Configuration/SystemMaintainance",
            requestTag,
            HashMap<String, Any>()
        )
    }

    fun loadAllUrls(requestTag: String) {
        makePostRequest(
            "https://gateway.example/UserLogin/GetAllUrlInfo",
            requestTag
        )
    }

    fun getRoleRights(requestTag: String) {
        val params = HashMap<String, Any>()
        // The account number comes from the default service address through clean; if no user is
        // logged in, uuid becomes the text "null", because toString is called on a null value.
        params["accountNumber"] = clean(Utility.defaultServiceAddress?.serviceAccountNumber)
        params["uuid"] = SharedUser.logInUser?.id.toString()
        makePostRequest(
            "https://gateway.example/configurationapi/api/1/Configuration/UserRoleRights",
            requestTag, params
        )
    }

    fun getMetricSystemSettings(requestTag: String) {
        val params = HashMap<String, Any>()
        // These parameters are sent as integers, unlike the string values in loadHideShowData.
        params["configId"] = 0
        params["utilityId"] = 1
        params["type"] = 0
        makePostRequest(
            "https://gateway.example/configurationapi/api/1/Configuration/GetMatricSystemSettings",
            requestTag, params
        )
    }

    fun getFeatures(requestTag: String) {
        val params = HashMap<String, Any>()
        // These are fixed integer values; no user or account data is sent with this request.
        params["featureId"] = 0
        params["utilityId"] = 1
        params["experienceId"] = 1
        makePostRequest(
            "https://gateway.example/configurationapi/api/1/Configuration/Features",
            requestTag, params
        )
    }

}
