package com.pelnelio.scm.application.update

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * type picks the update kind tried first: 1 tries flexible, then immediate; 2 tries immediate,
 * then flexible. Any other value checks nothing.
 */
class InAppUpdate(val activity: Activity, var type: Int) {

    companion object {
        /**
         * Request code passed to the update flow, so its result can be told apart from other
         * activity results.
         */
        val REQ_CODE_VERSION_UPDATE = 530
    }

    private var appUpdateManager: AppUpdateManager? = null
    /* Receives the state of an in-progress app update. */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener

    /**
     * Completes the install right away and stops listening, so no later state can call
     * completeUpdate again.
     */
    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        appUpdateManager!!.completeUpdate()
        unregisterInstallStateUpdListener()
    }

    /**
     * Starts the flexible update flow; the listener is unregistered if the flow cannot be started
     */
    private fun startAppUpdateFlexible(info: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQ_CODE_VERSION_UPDATE)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            // The flexible flow did not start, so no install state will arrive; the listener
            // registered just before is dropped.
            unregisterInstallStateUpdListener()
        }
    }

    /**
     * Starts the immediate update flow
     */
    private fun startAppUpdateImmediate(info: AppUpdateInfo) {
        try {
            // The immediate flow registers no listener, because Play runs the install itself. A
            // failure to start is only logged.
            appUpdateManager!!.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQ_CODE_VERSION_UPDATE)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /*
        * initiate for version update
        * */
    fun checkForAppUpdate() {

        // A new manager is created on every call. checkNewAppVersionState and
        // unregisterInstallStateUpdListener do nothing until this has run.
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo as Task<AppUpdateInfo>

        // Only the DOWNLOADED state acts; pending and downloading states are ignored.
        installStateUpdatedListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdateAndUnregister()
            }
        }
        when (type) {
            1 /* flexible first */ -> {
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            // Request an in-app update callback with an InstallStateUpdatedListener.
                            // Register the listener before starting the in-app update flow.
                            // Register and unregister the InstallStateUpdatedListener.
                            appUpdateManager?.registerListener(installStateUpdatedListener)
                            startAppUpdateFlexible(appUpdateInfo)
                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            startAppUpdateImmediate(appUpdateInfo)
                        }
                    }

                }
            }
            2 /* immediate first */ -> {
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            startAppUpdateImmediate(appUpdateInfo)
                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            // Request an in-app update callback with an InstallStateUpdatedListener.
                            // Register the listener before starting the in-app update flow.
                            // Register and unregister the InstallStateUpdatedListener.
                            appUpdateManager?.registerListener(installStateUpdatedListener)
                            startAppUpdateFlexible(appUpdateInfo)
                        }
                    }
                }
            }
        }
    }

    // Completes a downloaded update or resumes an immediate update already in progress
    fun checkNewAppVersionState(){
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                // An update downloaded while the listener was not registered is still completed
                // here.
                popupSnackbarForCompleteUpdateAndUnregister()
            }
            // Resumes an immediate update that was started earlier but not finished.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startAppUpdateImmediate(appUpdateInfo)
            }
        }
    }

    fun unregisterInstallStateUpdListener() {
        appUpdateManager?.unregisterListener(installStateUpdatedListener)
    }

}
