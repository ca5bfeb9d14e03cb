/*
 * Reports whether the app may show notifications right now, choosing which check to use by device
 * and target API level.
 */
package com.pelnelio.scm.application.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

object PushNotificationsUtils {
    fun checkNotificationPermissionGranted(
        context: Context,
    ): Boolean {
        // The runtime POST_NOTIFICATIONS permission is checked only when both the device and the
        // app's target are API 33 or above; otherwise the system-level notification switch
        // decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
