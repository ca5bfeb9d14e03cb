/*
 * Runs the launch screen: on creation it asks Firebase for a push token, stores the display size,
 * sets a terms flag and then navigates straight to login. SplashViewModel LiveData streams feed
 * static companion handlers that take the activity as a parameter. Most of these handlers hide the
 * progress dialog and call checkAndLoadData, which either requests the first data set whose
 * last-updated marker changed or goes to login. requestAPI maps a request tag to a view-model
 * load, and failures come back through errorObserver, whose retry paths re-send that same tag.
 * initViewModel must run before setObservers, since the observers read the lateinit
 * splashViewModel.
 */
package com.pelnelio.scm.module.splash.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.scottyab.rootbeer.RootBeer
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.data.database.entities.GetAllUrlInfo
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMProgressDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel

class SplashActivity : BaseActivity() {

    private lateinit var splashViewModel: SplashViewModel
    /**
     * Lazily bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private val splashHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The lazy delegate keeps this one Runnable instance, which is what lets onDestroy remove
     * exactly the callback that may have been posted.
     */
    private val splashRunner: Runnable by lazy {
        Runnable {
            NavigationUtils.navigateToLogin(this, true, intent?.extras)
        }
    }

    override fun initViewModel() {
        splashViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    override fun setObservers() {
        // Every observer is tied to this activity's lifecycle, so no handler fires after the
        // activity is destroyed.
        splashViewModel.masterDataList.observe(this, Observer { onMasterDataLoaded(this, it) })

        splashViewModel.allUrlInfo.observe(this, Observer { onAllUrlInfoLoaded(this, it) })

        splashViewModel.labelDataList.observe(this, Observer { onLabelDataLoaded(this, it) })

        splashViewModel.maintenanceData.observe(this,
            Observer { onMaintenanceDataLoaded(this, it) })

        splashViewModel.hideShowDataList.observe(this,
            Observer { onHideShowDataLoaded(this, it) })

        splashViewModel.roleRightsAsLiveData.observe(this,
            Observer { onRoleRightsLoaded(this, it) })

        splashViewModel.metricSystemSettingsFetchedAsLiveData.observe(this,
            Observer { onMetricSettingsLoaded(this, it) })

        splashViewModel.featuresFetchedAsLiveData.observe(this,
            Observer { onFeaturesLoaded(this, it) })

        splashViewModel.errorObserver.observe(this, Observer { onErrorReceived(this, it) })
    }

    override fun needToObserveConfigUpdate() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_splash)
        setPushToken()
        extractDeviceMetrics()
        // This is written as true on every launch, whatever its previous value.
        PreferenceHelper.setPreference("terms_and_condition_accepted_new", true)
        RootBeer(this)
        // onCreate itself requests no view-model data; it navigates to login with the launch
        // extras right after the setup steps above.
        NavigationUtils.navigateToLogin(this, true, intent?.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending post of splashRunner so navigation cannot fire against a destroyed
        // activity.
        splashHandler.removeCallbacks(splashRunner)
    }

    override fun onResume() {
        super.onResume()
        SCMUIUtils.changeStatusBarColorToGivenColor(this, ColorUtils.getBackgroundColor(this))
    }

    companion object {

        private const val SPLASH_DELAY = 3000L

        @JvmStatic
        private fun onRoleRightsLoaded(activity: SplashActivity, roleRights: ArrayList<*>?) {
            activity.hideLoader()
            NavigationUtils.navigateToLogin(activity, true)
        }

        @JvmStatic
        private fun onMetricSettingsLoaded(activity: SplashActivity, list: Boolean?) {
            activity.performOperationAfterAPICallSuccess()
        }

        @JvmStatic
        private fun onFeaturesLoaded(activity: SplashActivity, list: Boolean?) {
            activity.performOperationAfterAPICallSuccess()
        }

        @JvmStatic
        private fun onErrorReceived(activity: SplashActivity, errorDetail: ErrorObserver) {
            activity.logHttpError(errorDetail)
            activity.hideLoader()
            // Codes 102 and 103 get an indefinite snackbar with Retry, 105 gets the no-connection
            // dialog, and any other code falls through to an alert.
            when (errorDetail.errorCode) {
                102, 103 -> {
                    SCMSnackBar.showSnackBar(
                        activity,
                        errorDetail.message,
                        Snackbar.LENGTH_INDEFINITE,
                        Utility.getResourceString(R.string.retry),
                        { onErrorRetryClicked(activity, errorDetail, it) }
                    )
                }
                105 -> {
                    activity.showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            // requestTag must be non-null here, or the !! throws a
                            // NullPointerException when the user taps retry.
                            activity.requestAPI(errorDetail.requestTag!!)
                        }
                    })
                }
                else -> {
                    // A failed maintenance request shows no message; the loader has already been
                    // hidden above.
                    if (errorDetail.requestTag == "GET_MAINTENANCE_TAG") {
                        // Ignore this
                    } else {
                        SCMAlertDialog.showDialog(errorDetail.message, activity)
                    }
                }
            }
        }

        @JvmStatic
        private fun onAllUrlInfoLoaded(activity: SplashActivity, list: GetAllUrlInfo) {
            activity.performOperationAfterAPICallSuccess()
        }

        @JvmStatic
        private fun onLabelDataLoaded(activity: SplashActivity, list: ArrayList<*>) {
            activity.performOperationAfterAPICallSuccess()
        }

        @JvmStatic
        private fun onHideShowDataLoaded(activity: SplashActivity, list: ArrayList<*>) {
            activity.performOperationAfterAPICallSuccess()
        }

        @JvmStatic
        private fun onErrorRetryClicked(activity: SplashActivity, errorDetail: ErrorObserver, view: View) {
            // Re-sends the request named by the failed call's tag, so the matching observer
            // resumes the chain on success.
            activity.requestAPI(errorDetail.requestTag!!)
        }

        @JvmStatic
        private fun onPushTokenFetched(task: Task<String>) {
            // A failed token task returns silently, leaving any previously stored token in place.
            if (task.isSuccessful.not()) {
                return
            }

            val token = task.result

            // Only a non-empty token is stored, and the log line records that a token arrived
            // without printing its value.
            if (token.isNonEmptyString()) {
                PreferenceHelper.setPreference("KEY_PUSH_TOKEN", token)
                SLog.e("SplashActivity", "Token received")
            }
        }

        @JvmStatic
        private fun onMaintenanceDataLoaded(activity: SplashActivity, isLoaded: Boolean?) {
            activity.performOperationAfterAPICallSuccess()
        }

        @JvmStatic
        private fun onMasterDataLoaded(activity: SplashActivity, list: ArrayList<*>) {
            activity.performOperationAfterAPICallSuccess()
        }
    }

    private fun checkAndLoadData(requestTag: String = "GET_ROLE_RIGHTS") {
        // Markers are checked in a fixed priority, and only the first changed one is requested.
        // For example, if "10" is unchanged but "11" and "4" have both changed, only
        // GET_METRIC_SYSTEM_SETTING is requested. Its success observer then runs this check again
        // from the top, so "4" is reached on a later pass.
        if (splashViewModel.isLastUpdatedDateChanged("10")) {
            requestAPI("GET_ROLE_RIGHTS")
        } else if (splashViewModel.isLastUpdatedDateChanged("11")) {
            requestAPI("GET_METRIC_SYSTEM_SETTING")
        } else if (splashViewModel.isLastUpdatedDateChanged("4")) {
            requestAPI("GET_CONFIG_GET_FEATURES")
        } else if (splashViewModel.isLastUpdatedDateChanged("1")) {
            requestAPI("GET_MAINTENANCE_TAG")
        } else {
            NavigationUtils.navigateToLogin(this, true, intent?.extras)
        }
    }

    fun requestAPI(requestTag: String) {
        // The loader is shown before dispatch, so a tag that matches no branch leaves the dialog
        // visible with no request pending.
        showLoader()
        when (requestTag) {
            "GET_CONFIG_LAST_UPDATE" -> {
                splashViewModel.loadMasterData()
            }
            "GET_ALL_URL_TAG" -> {
                splashViewModel.loadAllUrls()
            }
            "GET_MAINTENANCE_TAG" -> {
                splashViewModel.loadMaintenanceData()
            }
            "GET_HIDE_SHOW_TAG" -> {
                splashViewModel.loadHideShowData()
            }

            "GET_ROLE_RIGHTS" -> {
                splashViewModel.getRoleRights()
            }

            "GET_METRIC_SYSTEM_SETTING" -> {
                splashViewModel.getMetricSystemSettings()
            }

            "GET_CONFIG_GET_FEATURES" -> {
                splashViewModel.getFeatures()
            }

            "GET_MULTILINGUAL_TAG" -> {
                splashViewModel.loadMultilingual()
            }
        }
    }

    private fun performOperationAfterAPICallSuccess(requestTag: String = "GET_ROLE_RIGHTS") {
        // The loader is hidden first because checkAndLoadData may call requestAPI, which shows it
        // again for the next request.
        hideLoader()
        checkAndLoadData(requestTag)
    }

    private fun extractDeviceMetrics() {
        val displayMetrics = DisplayMetrics()
        // Pixel height and width of the default display are stored in SharedUser for later layout
        // use.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        SharedUser.setDeviceHeight(displayMetrics.heightPixels)
        SharedUser.setDeviceWidth(displayMetrics.widthPixels)
    }

    private fun setPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { onPushTokenFetched(it) }
    }

    override fun hideLoader() {
        SCMProgressDialog.hideProgressDialog()
    }

    override fun showLoader() {
        // The dialog is attached to this activity, and hideLoader dismisses it through the same
        // SCMProgressDialog helper.
        SCMProgressDialog.showProgressDialog(this)
    }
}
