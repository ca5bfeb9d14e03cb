/*
 * Builds a snapshot of the device and app (package name, fixed build numbers, model, SDK level,
 * platform, push token and permission flags), serializes it with Gson and stores it under the
 * "deviceInfoModel" preference key for other code to read.
 */
package com.gallara.mobileapp.util

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.gallara.mobileapp.model.AppPermissionModel
import com.gallara.mobileapp.model.AttributeTypeId
import com.gallara.mobileapp.model.DeviceInfoModel
import com.google.gson.Gson

class DeviceRegistrationImpl(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val context: Context
) : DeviceRegistration {

    /**
     * Re-evaluated on every read, so the GPS flag reflects the fine-location grant at the moment
     * setDeviceInformation runs.
     */
    private val locationPermission get() = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    private val pushToken get() = sharedPreferences.getString("pushToken", "")

    override fun setDeviceInformation() {
        val appPermissions = listOf(
            AppPermissionModel(AttributeTypeId.PUSH.value, true),
            AppPermissionModel(AttributeTypeId.GPS.value, locationPermission)
        )
        val deviceInfo = DeviceInfoModel(
            appIdentifier = context.packageName,
            version = "135",
            appVersion = "2.0.108",
            adId = "",
            deviceModel = Build.MODEL,
            deviceOsVersion = Build.VERSION.SDK_INT.toString(),
            platform = "ANDROID",
            pushToken = pushToken ?: "",
            appPermissions = appPermissions
        )
        sharedPreferences.edit().putString(
            "deviceInfoModel",
            gson.toJson(deviceInfo)
        ).apply()
    }
}
