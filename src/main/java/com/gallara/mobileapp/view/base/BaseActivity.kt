/*
 * Base for the app's activities that logs each lifecycle step, exposes the shared dependency graph
 * and connectivity, and blocks use of an outdated install. On create it registers a remote-config
 * listener and runs a version check. When minimum-version keys change, the listener rechecks at
 * once if the screen is visible, or leaves the check pending for onResume. A check fetches config
 * and compares the minimum version with the installed one. It then either shows a non-cancelable
 * dialog that leads to the store, or runs the caller's callback.
 */
package com.gallara.mobileapp.view.base

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.gallara.mobileapp.ODAApplication
import com.gallara.mobileapp.R
import com.gallara.mobileapp.di.ApplicationComponent
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.remote_config.RemoteConfig
import com.gallara.mobileapp.model.VersionWarningModel
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.compareSemVer
import com.belroria.dominion.outage.presentation.ConnectionManager

import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate, so reading isOnline before then throws because the property is still
     * uninitialized.
     */
    private lateinit var connectionManager: ConnectionManager
    /**
     * Read from remote config on first use only, so later config updates never change the dialog
     * text; throws if remote config is null at that moment.
     */
    private val versionWarningConfig: VersionWarningModel by lazy {
        GlobalAccess.remoteConfig!!.getObject(
            "outdatedAppWarning",
            VersionWarningModel::class.java
        )
    }


    /**
     * Lazy so the same listener object is passed to both registration and removal in onDestroy.
     */
    private val configUpdateListener: RemoteConfig.RemoteConfigUpdateListener by lazy {
        object : RemoteConfig.RemoteConfigUpdateListener {
            override fun onRemoteConfigUpdated(updateKeys: Set<String>) {
                SLog.e("RemoteConfig", "Config updated: $updateKeys")
                // Only minimum-version keys trigger a check; any other update marks the state as
                // handled, which also clears a check still pending from an earlier update.
                when {
                    updateKeys.contains("minAppVersion") || updateKeys.contains("minAppVersionCode") || updateKeys.contains(
                        "isMinAppVersionCodeRequired"
                    ) -> {
                        if (isActivityVisible) {
                            appUpdateRemoteConfig {}
                        } else {
                            isConfigChangeHandled = false
                        }
                    }
                    else -> {
                        isConfigChangeHandled = true
                    }
                }
            }
        }
    }

    var isActivityVisible = false
    var isConfigChangeHandled = true

    abstract fun initInjector()


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Runs before super.onCreate so subclass injection is in place before the framework
        // restores saved fragments.
        initInjector()

        connectionManager = ConnectionManager(this)

        super.onCreate(savedInstanceState)
        Timber.e(this::class.java.simpleName + " onCreate")
        if (needToObserveConfigUpdate()) {
            observeConfigUpdates()
            appUpdateRemoteConfig {}
        }

    }

    override fun onStart() {
        super.onStart()
        Timber.e(this::class.java.simpleName + " onStart")
    }


    override fun onResume() {
        super.onResume()
        isActivityVisible = true
        Timber.e(this::class.java.simpleName + " onResume")
        // Runs a check that was deferred while the activity was not visible.
        if (!isConfigChangeHandled)
            appUpdateRemoteConfig {}

    }

    override fun onPause() {
        super.onPause()
        Timber.e(this::class.java.simpleName + " onPause")
        isActivityVisible = false
    }

    override fun onStop() {
        super.onStop()
        Timber.e(this::class.java.simpleName + " onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e(this::class.java.simpleName + " onDestroy")
        // Must return the same value here as in onCreate, or the listener stays registered or is
        // removed without having been added.
        if (needToObserveConfigUpdate()) {
            GlobalAccess.remoteConfig?.removeConfigUpdates(configUpdateListener)
        }
    }

    val appComponent: ApplicationComponent
        get() {
            return (application as ODAApplication).applicationComponent!!
        }

    val isOnline: Boolean get() = connectionManager.isOnline

    open fun needToObserveConfigUpdate(): Boolean = true

    fun showUpdateAlertBase() {
        val alert = AlertDialog.Builder(this).apply {
            setTitle(versionWarningConfig.title)
            setMessage(versionWarningConfig.body)
            setCancelable(false)
            setPositiveButton(versionWarningConfig.button, ::handleUpdateAlertClick)
        }.show()
    }


    open fun getAnalyticsScreenName(): String {
        return ("")
    }

    private fun handleUpdateAlertClick(dialog: DialogInterface, which: Int) {
        launchPlayStore()
    }

    private fun launchPlayStore() {
        val appPackageName = packageName
        val url = getString(R.string.play_store_link, appPackageName)
        val playIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            setPackage("com.android.vending")
        }
        // Checks that a store app can handle the link, so startActivity is not called with nothing
        // to receive it; otherwise a toast is shown.
        if (packageManager.resolveActivity(playIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(playIntent)
        } else {
            Toast.makeText(this, "Please go to play store to update the app.", Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun observeConfigUpdates() {
        GlobalAccess.remoteConfig?.observeConfigUpdates(configUpdateListener)
    }

    fun appUpdateRemoteConfig(callback: () -> Unit) {
        // Marked handled before fetching; if remote config is null, no fetch happens and the
        // callback never runs.
        isConfigChangeHandled = true
        GlobalAccess.remoteConfig?.fetch {


            val isMinAppVersionCodeRequired =
                GlobalAccess.remoteConfig!!.getBoolean("isMinAppVersionCodeRequired")
            val minAppVersion = GlobalAccess.remoteConfig!!.getString("minAppVersion")

            val installAppVersion = "2.0.108"

            // the app is outdated when a minimum version is defined and it is newer than the installed one
            val isAppOutdated: Boolean =
                if (!minAppVersion.isNullOrEmpty()) {
                    // A positive result marks the app outdated, e.g. a configured minimum above
                    // 2.0.108 shows the dialog; a null or empty minimum never does.
                    val version = minAppVersion.compareSemVer(installAppVersion)

                    version > 0
                } else false

            SLog.e("MinAppVersion", minAppVersion)
            if (isAppOutdated) {
                // Skips the dialog for a finishing or destroyed activity; in the outdated case the
                // callback is not called.
                if (!isFinishing && !isDestroyed) showUpdateAlertBase()
            } else {
                callback()
            }
        }
    }
}
