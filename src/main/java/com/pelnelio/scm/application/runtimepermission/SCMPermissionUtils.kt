/*
 * Checks and requests Android runtime permissions for an activity through the Dexter library, and
 * reports each request's outcome through the OnPermissionResult callback. The companion holds
 * permission lists grouped by feature. checkSelfPermission only reads the current grant state and
 * never prompts the user. requestPermission wraps a single permission in a list and passes it to
 * requestPermissions, which runs Dexter and turns its report into one of the two callbacks.
 */
package com.pelnelio.scm.application.runtimepermission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class SCMPermissionUtils {

    companion object {
        /*
            * Common list to check the permission
            * */
        val PERMISSION_LOCATION = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val PERMISSION_STORAGE = arrayListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val PERMISSION_PUSH_NOTIFICATION = arrayListOf(
            Manifest.permission.POST_NOTIFICATIONS
        )

        interface OnPermissionResult {
            fun onPermissionGranted()
            // The list is null when Dexter delivers no report, so implementations must handle
            // null.
            fun onPermissionDenied(permissionDeniedResponses: List<PermissionDeniedResponse>?)
        }

        /**
         * Returns true only if every listed permission is granted, and stops at the first one that
         * is not. An empty list returns true. For example, fine location granted and coarse
         * location denied gives false.
         */
        fun checkSelfPermission(activity: Activity, permissionList: ArrayList<String>): Boolean {
            var isGranted = true
            for (permission in permissionList) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    isGranted = true
                } else {
                    isGranted = false
                    break
                }
            }
            return isGranted
        }

        /**
         * @property requestPermission, check the permission it self single for single permission
         * @return if the permission already granted then the callback is fire right away
         */
        fun requestPermission(activity: Activity, permission: String,onPermissionResult: OnPermissionResult) {
            val permissionList = ArrayList<String>()
            permissionList.add(permission)
            requestPermissions(activity,permissionList, onPermissionResult)
        }

        /**
         * @property requestPermissions, check the permission multiple permission at a time
         * @return if the permission already granted then the callback is fire right away
         */
        fun requestPermissions(
            activity: Activity, permissionList: ArrayList<String>,
            onPermissionResult: OnPermissionResult
        ) {
            if (permissionList.isEmpty()) {
                onPermissionResult.onPermissionGranted()
            }
            val multiplePermissionsListener = object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing any rationale UI, so the system prompt
                    // appears directly.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(permissionReport: MultiplePermissionsReport?) {
                    // If any permission in the list is denied, the whole request counts as denied.
                    // In that case only the denied responses are passed on. A null report is also
                    // treated as denial.
                    if (permissionReport != null && permissionReport.areAllPermissionsGranted()) {
                        onPermissionResult.onPermissionGranted()
                    } else {
                        onPermissionResult.onPermissionDenied(permissionReport?.deniedPermissionResponses)
                    }
                }
            }
            // check() only starts the request; the result arrives later through the listener, not
            // as a return value.
            Dexter.withActivity(activity).withPermissions(
                permissionList
            ).withListener(multiplePermissionsListener).check()
        }
    }
}
