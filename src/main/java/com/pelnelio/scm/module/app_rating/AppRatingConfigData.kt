/*
 * Gson-mapped entry of the remote appRatingConfig list; AppRatingUtils matches entries by
 * screenName and reads visitsRequired as the visit threshold.
 */
package com.pelnelio.scm.module.app_rating

import com.google.gson.annotations.SerializedName

data class AppRatingConfigData(
    @SerializedName("moduleID") val moduleID: String,
    @SerializedName("screenName") val screenName: String,
    @SerializedName("isEnable") val isEnable: String,
    @SerializedName("visitsRequired") val visitsRequired: Int,
    @SerializedName("currentVisits") val currentVisits: String,
)
