package com.gallara.mobileapp.model

import com.google.gson.annotations.SerializedName

/**
 * Device information saved as JSON under "deviceInfoModel"; the JSON keys are capitalized, like
 * those of AppPermissionModel.
 */
data class DeviceInfoModel(
    @SerializedName("AppIdentifier")
    val appIdentifier: String,
    @SerializedName("Version")
    val version: String,
    @SerializedName("AppVersion")
    val appVersion: String,
    @SerializedName("AdId")
    val adId: String,
    @SerializedName("DeviceModel")
    val deviceModel: String,
    @SerializedName("DeviceOsVersion")
    val deviceOsVersion: String,
    @SerializedName("Platform")
    val platform: String,
    @SerializedName("PushToken")
    val pushToken: String,
    @SerializedName("AppPermissions")
    val appPermissions: List<AppPermissionModel>
)
