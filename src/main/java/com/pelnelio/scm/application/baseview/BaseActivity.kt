/*
 * Shared base for the app's screens: it wires lifecycle-bound event subscriptions, analytics
 * helpers, loaders, toolbar setup, back handling, result forwarding to fragments, push-token sync
 * and a forced-update check driven by remote config. onCreate subscribes to the address-changed
 * and certificate-expiry events and starts the remote-config watch, and onDestroy removes them;
 * onResume and onPause do the same for the maintenance event, so the maintenance dialog only
 * appears on the visible screen. The version check runs once at creation, again when remote config
 * changes version keys while the screen is visible, and on the next onResume if such a change
 * arrived while it was hidden. Subclasses customise behaviour by overriding the open hooks such as
 * getToolbarData, getAnalyticsScreenName and needToObserveConfigUpdate.
 */
package com.pelnelio.scm.application.baseview

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.analytics.SCMAnalytics
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.remote_config.RemoteConfig
import com.gallara.mobileapp.model.VersionWarningModel
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMProgressDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.compareSemVer
import com.pelnelio.scm.application.utils.gps.GPSTracker
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.widget.wrapping_viewpager.WrappingFragmentStatePagerAdapter
import com.pelnelio.scm.application.widget.wrapping_viewpager.WrappingViewPager
import com.pelnelio.scm.module.app_rating.AppRatingListener
import com.pelnelio.scm.module.app_rating.AppRatingUtils
import com.pelnelio.scm.module.login.model.LogInUser
import com.pelnelio.scm.module.login.viewmodel.LoginViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.MaintenanceDialogFragment
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.menu.model.OnLogout
import com.pelnelio.scm.module.message.model.CspNotifications
import com.pelnelio.scm.module.message.model.DashboardNotifications
import com.pelnelio.scm.module.message.model.DnpNotifications
import com.pelnelio.scm.module.message.model.NotificationType
import com.pelnelio.scm.module.message.model.OutageNotifications
import com.pelnelio.scm.module.message.model.PreferencesNotifications
import com.pelnelio.scm.module.message.model.ServiceOrderNotifications
import com.pelnelio.scm.module.message.view.TextOnlyNotificationPopup
import com.pelnelio.scm.module.message.viewmodel.MessagingViewModel
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.app_rating.AppRatingScreen

abstract class BaseActivity : AppCompatActivity(), IViewInitializer, OnLogout, AppRatingListener {
    /**
     * Tag of the fragment that started the last activity for a result, taken from the intent's
     * "CALLING_FRAGMENT" extra; when the extra is absent this becomes null and onActivityResult
     * skips forwarding.
     */
    var callingFragmentTag: String? = null

    /**
     * Receives the outcome of the GPS settings request; it stays null until
     * setDeviceLocationStatus is called, in which case the result is dropped.
     */
    private var deviceLocationStatus: GPSTracker.DeviceLocationStatus? = null
    /**
     * True between onResume and onPause; the config listener reads it to decide whether to run the
     * version check now or defer it to onResume.
     */
    var isActivityVisible: Boolean = false
    /**
     * Notification permission state recorded at the last onPause of a logged-in user; it starts as
     * true, so a first resume with notifications disabled counts as a change.
     */
    private var isLastStatus = true

    /**
     * Assigned in onCreate after initViewModel and setObservers, so removeAuthToken or onLogout
     * reached before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var loginViewModel: LoginViewModel

    fun getLabelText(mlKey: String): String {
        return Utility.getLabelText(mlKey)
    }

    fun getLabelText(resId: Int): String {
        return getLabelText(GlobalAccess.globalAppContext.getString(resId))
    }


    private val notificitaionPreViewModel: NotificationPreferenceViewModel? = null

    private var notificationViewModel: MessagingViewModel? = null

    /**
     * Edge-to-edge is enabled before super.onCreate so the window is configured before the base
     * class sets it up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        initViewModel()
        setObservers()
        loginViewModel = ViewModelProvider(this).get(
            LoginViewModel::class.java
        )
        // A result from the user-behaviour request clears the login, and an error tagged
        // "USER_BEHAVIOR" does the same below, so either outcome of that request ends the session.
        loginViewModel.behaviourResultAsLiveData
            .observe(this) {
                removeAuthToken()
            }
        loginViewModel.getErrorObserver().observe(this) { errorObserver ->
            logHttpError(errorObserver)
            if (errorObserver.requestTag == "USER_BEHAVIOR") {
                removeAuthToken()
            }
        }
        EventBus.subscribe(
            EventBus.SUBJECT_DEFAULT_ADDRESS_CHANGED ,
            this ,
            defaultAddressObserver
        )
        EventBus.subscribe(
            EventBus.CERTIFICATE_EXPIRE ,
            this ,
            certificateExpireObserver
        )
        // Subclasses that return false from needToObserveConfigUpdate get neither the update
        // listener nor the startup version check; onDestroy uses the same check to decide whether
        // to remove the listener.
        if (needToObserveConfigUpdate()) {
            observeConfigUpdates()
            // The callback is empty because only the forced-update dialog matters here; it runs
            // only when no update is required.
            appUpdateRemoteConfig {

            }
        }
    }

    fun logEvent(tagName: String, description: String) {
        SCMAnalyticsUtils.logEvent(tagName , description)
    }

    /**
     * The R2 variants pass the same arguments as logEvent plus getAnalyticsScreenName, which is an
     * empty string unless the subclass overrides it.
     */
    fun logR2Event(tagName: String , description: String) {
        SCMAnalyticsUtils.logR2Event(
            tagName ,
            description ,
            getAnalyticsScreenName()
        )
    }

    fun logEvent(tagName: String) {
        SCMAnalyticsUtils.logEvent(tagName)
    }

    fun logR2Event(tagName: String) {
        SCMAnalyticsUtils.logR2Event(
            tagName ,
            getAnalyticsScreenName()
        )
    }

    fun logEvent(tagName: String , paramName: String , paramValue: String) {
        SCMAnalyticsUtils.logEvent(tagName , paramName , paramValue)
    }

    fun logR2Event(
        tagName: String ,
        paramName: String ,
        paramValue: String
    ) {
        SCMAnalyticsUtils.logR2Event(
            tagName ,
            paramName ,
            paramValue ,
            getAnalyticsScreenName()
        )
    }

    fun logEvent(
        tagName: String ,
        paramBundle: Bundle
    ) {
        SCMAnalyticsUtils.logEvent(tagName , paramBundle)
    }

    fun logR2Event(
        tagName: String ,
        paramBundle: Bundle
    ) {
        SCMAnalyticsUtils.logR2Event(
            tagName ,
            paramBundle ,
            getAnalyticsScreenName()
        )
    }

    /**
     * Hook called on each default-service-address event delivered while the activity exists,
     * between onCreate and onDestroy.
     */
    open fun onDefaultServiceAddressChange() {
        //Do nothing
    }

    private val defaultAddressObserver: EventObserver<SCMEvent> =
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(
                event: SCMEvent
            ) {
                onDefaultServiceAddressChange()
            }
        }

    /**
     * On a certificate-expiry event the loader is dismissed first so the indefinite snackbar is
     * not hidden behind it; its action opens the store listing through Utility.
     */
    private val certificateExpireObserver: EventObserver<SCMEvent> =
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(
                event: SCMEvent
            ) {
                hideLoader()
                val message: String = "Please update your App."
                SCMSnackBar.showSnackBar(this@BaseActivity , message ,
                    SCMSnackBar.LENGTH_INDEFINITE , Utility.getResourceString(
                        R.string.update
                    ) , {
                        SLog.e("TAG" , "please update")
                        Utility.openPlayStore(this@BaseActivity)
                    }
                )
            }
        }

    /**
     * Subscribed only between onResume and onPause, so only the foreground activity shows the
     * maintenance dialog.
     */
    private val maintenanceEventObserver: EventObserver<SCMEvent> =
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(
                event: SCMEvent
            ) {
                this@BaseActivity.showMaintenanceDialog()
            }
        }
    /**
     * A null payload clears any shown popups instead of leaving stale ones visible.
     */
    private val notificationDataObserver: EventObserver<DashboardNotifications> =
        object : EventObserver<DashboardNotifications>() {
            override fun onDataChanged(
                notifications: DashboardNotifications?
            ) {
                SLog.i(
                    "Messages" ,
                    "New MessagesReceived"
                )
                if (notifications != null) checkAndDisplayDashboardNotification(notifications)
                else clearDashboardNotifications()
            }
        }

    open fun getAnalyticsScreenName(): String {
        return ""
    }

    open fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    /**
     * Runs on every onResume, so toolbar changes made by the subclass are reapplied each time the
     * screen returns; without toolbar data only the status bar colour is set.
     */
    private fun manageToolbar() {
        if (getToolbarData() != null) {
            ToolbarUtils.manageToolbar(this , getToolbarData()!!)
        } else {
            SCMUIUtils.changeStatusBarColor(this)
        }
    }

    /**
     * Builds a toolbar with a back arrow wired to onBackPressed and the centre text used both as
     * the title and as the accessibility description.
     */
    fun getCommonToolBar(centerText: String): ToolbarUtils.ToolbarData {
        val toolbarData = ToolbarUtils.ToolbarData(this)
        val leftIconText: String =
            GlobalAccess.globalAppContext.getString(R.string.scm_arrow_left)
        return toolbarData
            .setLeftIconText(
                leftIconText ,
                { onBackPressed() } ,
                1 ,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(centerText)
            .setToolBarAccessibilityText(centerText)
    }

    fun getScmAnalytics(): SCMAnalytics {
        return SCMAnalytics.getInstance(applicationContext)
    }

    /**
     * Only the first non-empty category is shown, in the order DNP, outage, CSP, service order,
     * preference; for example, two DNP and three outage notifications yield just the two DNP
     * popups. CSP popups also carry the item's colour code, preference popups a fixed button
     * label, and service-order popups use serviceTitle and serviceDetail.
     */
    private fun checkAndDisplayDashboardNotification(notifications: DashboardNotifications) {

        val messages: ArrayList<Fragment> = ArrayList<Fragment>(0)
        if (!notifications.dnpNotifications.isEmpty()) {
            for (notification: DnpNotifications in notifications.dnpNotifications) {
                messages.add(
                    TextOnlyNotificationPopup.newInstance(
                        notification.notificationTitle ,
                        notification.notificationDetail ,
                        NotificationType.DNP
                    )
                )
            }
        } else if (!notifications.outageNotifications.isEmpty()) {
            for (notification: OutageNotifications in notifications.outageNotifications) {
                messages.add(
                    TextOnlyNotificationPopup
                        .newInstance(
                            notification.notificationTitle ,
                            notification.notificationDetail ,
                            NotificationType.OUTAGE
                        )
                )
            }
        } else if (!notifications.cspNotifications.isEmpty()) {
            for (notification: CspNotifications in notifications.cspNotifications) {
                messages.add(
                    TextOnlyNotificationPopup
                        .newInstance(
                            notification.notificationTitle ,
                            notification.notificationDetail ,
                            NotificationType.CSP ,
                            notification.colorCode
                        )
                )
            }
        } else if (!notifications.serviceOrderNotifications.isEmpty()) {
            for (notification: ServiceOrderNotifications in notifications.serviceOrderNotifications) {
                messages.add(
                    TextOnlyNotificationPopup
                        .newInstance(
                            notification.serviceTitle ,
                            notification.serviceDetail ,
                            NotificationType.SERVICE
                        )
                )
            }
        } else if (!notifications.preferencesNotifications.isEmpty()) {
            for (notification: PreferencesNotifications in notifications.preferencesNotifications) {
                messages.add(
                    TextOnlyNotificationPopup
                        .newInstance(
                            notification.notificationTitle ,
                            notification.notificationDetail ,
                            NotificationType.PREFERENCE ,
                            "Update Preference"
                        )
                )
            }
        }

        SLog.i(
            "Messages" ,
            "Total Messages: " + messages.size
        )
        // Subclasses are told a popup is shown before the container becomes visible and the
        // adapter is set.
        if (!messages.isEmpty()) {
            onGlobalNotificationShown()
        }
        if (!messages.isEmpty()) {
            findViewById<View>(R.id.notificationPopupContainer)?.makeVisible()
            val wvpNotifications: WrappingViewPager? =
                findViewById<WrappingViewPager>(R.id.wvpNotifications)
            if (wvpNotifications != null) {
                wvpNotifications.adapter =
                    PopupPageAdapter(supportFragmentManager , messages)
            }
            // The redraw is posted so it runs after the pager has laid out the new adapter's
            // pages.
            findViewById<View>(R.id.wvpNotifications)?.post(
                object : Runnable {
                    override fun run() {
                        findViewById<View>(R.id.wvpNotifications)?.invalidate()
                    }
                }
            )
        } else {
            // Also reached when every category is empty, which hides the container and detaches
            // any earlier adapter.
            clearDashboardNotifications()
        }
    }

    fun checkForOngoingMaintenance(listener: MaintenanceDialogFragment.DismissListener? = null) {
        Utility.checkForOngoingMaintenance(
            supportFragmentManager ,
            listener
        )
    }


    open fun onGlobalNotificationClosed() {}

    open fun onGlobalNotificationShown() {}

    /**
     * Detaching the adapter along with hiding the container releases the popup fragments from the
     * pager.
     */
    private fun clearDashboardNotifications() {
        findViewById<View>(R.id.notificationPopupContainer)?.makeGone()
        val wvpNotifications: WrappingViewPager? =
            findViewById<WrappingViewPager>(R.id.wvpNotifications)
        if (wvpNotifications != null) {
            wvpNotifications.adapter = null
        }
    }

    /**
     * Pages map one-to-one onto the given list, so position n shows fragments[n], and the page
     * count follows the list size.
     */
    inner class PopupPageAdapter(
        fm: FragmentManager ,
        val fragments: ArrayList<Fragment>
    ) : WrappingFragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments [position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    fun fetchDashboardNotifications() {}

    /**
     * The result goes first to the fragment that started the request, if one is found by tag, and
     * then is checked for the GPS settings request code.
     */
    override fun onActivityResult(
        requestCode: Int ,
        resultCode: Int ,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode ,
            resultCode ,
            data
        )
        if (this.callingFragmentTag != null) {
            val fm: FragmentManager = this.supportFragmentManager
            val fragment: BaseFragment? = this.getCallingFragment(fm)
            fragment?.onActivityResult(
                requestCode ,
                resultCode ,
                data
            )
        }
        // Only the GPS settings request is handled: RESULT_OK reports true and RESULT_CANCELED
        // reports false to the registered status listener; other result codes are ignored.
        when (resultCode) {
            RESULT_OK -> {
                if (requestCode == GPSTracker.REQUEST_CHECK_SETTINGS) {
                    SLog.e(
                        "GPSTracker" ,
                        "Setting Changes: True"
                    )
                    deviceLocationStatus?.onLocationStatus(true)
                }
            }

            RESULT_CANCELED -> {
                if (requestCode == GPSTracker.REQUEST_CHECK_SETTINGS) {
                    SLog.e(
                        "GPSTracker" ,
                        "Setting Changes: False"
                    )
                    deviceLocationStatus?.onLocationStatus(false)
                }
            }

            else -> {}
        }
    }

    fun setDeviceLocationStatus(deviceLocationStatus: GPSTracker.DeviceLocationStatus) {
        this.deviceLocationStatus = deviceLocationStatus
    }

    /**
     * Depth-first search by tag through the fragments and their child managers; only BaseFragment
     * instances are matched or descended into, so a match nested under a plain Fragment is not
     * found. It relies on callingFragmentTag being non-null, which onActivityResult checks before
     * calling it.
     */
    private fun getCallingFragment(fm: FragmentManager): BaseFragment? {
        for (fragment: Fragment? in fm.fragments) {
            if (fragment is BaseFragment) {
                if (fragment.tagName
                        .contentEquals(this.callingFragmentTag!!)
                ) {
                    return fragment
                }
                if (!fragment.childFragmentManager.fragments.isEmpty()) {
                    val innerFragment: BaseFragment? =
                        this.getCallingFragment(fragment.childFragmentManager)
                    if (innerFragment != null) {
                        return innerFragment
                    }
                }
            }
        }
        return null
    }

    /**
     * Every launch for a result overwrites the stored tag, so only the most recent request's
     * fragment receives the result.
     */
    override fun startActivityForResult(
        intent: Intent ,
        requestCode: Int
    ) {
        this.callingFragmentTag = intent.getStringExtra("CALLING_FRAGMENT")
        super.startActivityForResult(
            intent ,
            requestCode
        )
    }

    fun showNoConnectionDialog(listener: NoConnectionDialogFragment.RetryListener?) {
        SCMUIUtils.showNoConnectionDialog(
            supportFragmentManager ,
            listener
        )
    }

    open fun showLoader() {
        SCMProgressDialog.showProgressDialog(this)
    }

    fun showMaintenanceDialog() {
        SCMUIUtils.showMaintenanceDialog(supportFragmentManager)
    }

    open fun hideLoader() {
        SCMProgressDialog.hideProgressDialog()
    }

    /**
     * The system back action runs only when neither the special fragment case nor the fragment's
     * own listener consumed it.
     */
    override fun onBackPressed() {
        if (!isBackHandled()) {
            super.onBackPressed()
        }
    }

    /**
     * Read once on first use; the non-null assertion throws if remote config has not been set up
     * by then.
     */
    internal val versionWarningConfig: VersionWarningModel by lazy {
        GlobalAccess.remoteConfig!!.getObject(
            "outdatedAppWarning" ,
            VersionWarningModel::class.java
        )
    }

    /**
     * False means a version-related config change arrived while the screen was hidden and the
     * check is still owed; onResume runs it and appUpdateRemoteConfig resets the flag.
     */
    internal var isConfigChangeHandled: Boolean = true

    open fun needToObserveConfigUpdate(): Boolean {
        return true
    }

    /**
     * Changes that touch none of minAppVersion, minAppVersionCode or isMinAppVersionCodeRequired
     * only mark the state handled. A change to any of them runs the check right away if the screen
     * is visible, otherwise it is deferred to onResume.
     */
    private val configUpdateListener by lazy {
        object :
            RemoteConfig.RemoteConfigUpdateListener {
            override fun onRemoteConfigUpdated(updateKeys: Set<String>) {
                SLog.e(
                    "RemoteConfig" , "Config updated: $updateKeys"
                )
                if (!updateKeys.contains("minAppVersion") &&
                    !updateKeys.contains("minAppVersionCode") &&
                    !updateKeys.contains("isMinAppVersionCodeRequired")
                ) {
                    isConfigChangeHandled = true
                    return
                }
                if (isActivityVisible) appUpdateRemoteConfig {
                    // do nothing
                }
                else isConfigChangeHandled = false
            }
        }
    }

    private fun observeConfigUpdates() {
        GlobalAccess.remoteConfig?.observeConfigUpdates(configUpdateListener)
    }

    /**
     * The flag is reset before the fetch, so a change arriving during the fetch can set it to
     * false again. An update is required only when minAppVersion is non-empty and compareSemVer
     * ranks it above the installed versionName, for example a minimum of 3.1.0 against an
     * installed 3.0.9; a missing versionName is compared as an empty string.
     */
    fun appUpdateRemoteConfig(callback: () -> Unit) {
        isConfigChangeHandled = true
        GlobalAccess.remoteConfig?.fetch { status ->
            GlobalAccess.remoteConfig!!.getBoolean("isMinAppVersionCodeRequired")

            val packageInfo = this@BaseActivity.packageManager?.getPackageInfo(packageName , 0)
            val versionName = packageInfo?.versionName ?: ""

            val minAppVersion = GlobalAccess.remoteConfig!!.getString("minAppVersion")

            val appUpdateRequired =
                minAppVersion.length > 0 && minAppVersion.compareSemVer(versionName) > 0
            SLog.e("MinAppVersion", minAppVersion)
            if (appUpdateRequired) {
                hideLoader()

                // The dialog cannot be dismissed, so its only action is going to the store, and it
                // is skipped when the activity is finishing or destroyed because a dialog cannot
                // attach to a dead window.
                if (!isFinishing && !isDestroyed) SCMAlertDialog.showDialog(
                    versionWarningConfig.body , // message
                    this ,  // context
                    title = versionWarningConfig.title ,
                    positiveTitle = versionWarningConfig.button ,
                    positiveListener = { launchPlayStore() } ,
                    cancelable = false
                )
            } else {
                callback()
            }
        }
    }

    /**
     * The store URL is formatted with this app's package name, and the intent is restricted to one
     * package. If nothing resolves it, a plain text dialog asks the user to update by hand instead
     * of letting startActivity throw.
     */
    internal fun launchPlayStore() {
        val playStoreUrl: String = getString(R.string.play_store_url , packageName)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(playStoreUrl)
        intent.setPackage("com.android.vending")
        if (packageManager.resolveActivity(intent , PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent)
        } else {
            SCMAlertDialog.showDialog(
                "Please go to play store and update the app." ,
                this
            )
        }
    }

    /**
     * The fragment tagged "BudgetBillingEnrollNew" is always popped synchronously and counts as
     * handled. Otherwise the fragment's OnBackPressListener decides, and fragments without one
     * leave back handling to the system.
     */
    fun isBackHandled(): Boolean {
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (fragment?.tag == "BudgetBillingEnrollNew") {
            supportFragmentManager.popBackStackImmediate()
            return true
        }
        return if (fragment is OnBackPressListener) {
            (fragment as OnBackPressListener).onBackPressed()
        } else false
    }

    fun logError(
        message: String ,
        type: String ,
        screen: String
    ) {
        SCMAnalyticsUtils.logError(message , type , screen)
    }

    /**
     * A null observer is ignored; otherwise the error is classified by its URL and method and
     * tagged with this screen's analytics name.
     */
    fun logHttpError(observer: ErrorObserver?): Unit {
        if (observer != null)
            logError(
                observer.message ,
                SCMAnalyticsUtils.getServiceTypeByURL(observer.apiUrl , observer.apiMethod) ,
                getAnalyticsScreenName()
            )
    }

    fun logHttpEvent(webserviceTag: String ) {
        SCMAnalyticsUtils.logEvent(webserviceTag)
    }

    fun logUserProperties(
        state: String ,
        serviceType: String
    ) {
        SCMAnalyticsUtils.logUserProperties(
            state ,
            serviceType
        )
    }

    /**
     * The target fragment is set before the transaction so the called fragment can return its
     * result to the caller under requestCode; it is placed in the main fragmentContainer under its
     * own tagName.
     */
    fun startFragmentForResult(
        requestCode: Int ,
        callingFragment: BaseFragment ,
        calledFragment: BaseFragment
    ) {
        calledFragment.setTargetFragment(
            callingFragment ,
            requestCode
        )
        Utility.addOrReplaceFragment(
            supportFragmentManager , R.id.fragmentContainer ,
            calledFragment , calledFragment.tagName , true , true
        )
    }

    override fun onResume() {
        super.onResume()
        manageToolbar()
        isActivityVisible = true
        // Registering this activity as the current one on every resume keeps GlobalAccess pointing
        // at the foreground screen.
        GlobalAccess.setActivityReference(this)
        EventBus.subscribe(
            EventBus.SUBJECT_MAINTENANCE ,
            this , maintenanceEventObserver
        )
        SLog.e(
            "Current_Activity:" ,
            "(" + this.javaClass.simpleName + ".kt:0)"
        )
        if (SharedUser.isLoggedIn()) {
            // Push-token sync runs only when the permission state differs from the value recorded
            // at the last pause. For example, if notifications were enabled at pause and disabled
            // on return, the token is deleted from the server preferences; the reverse change
            // sends it again.
            if (isLastStatus != NotificationManagerCompat.from(this@BaseActivity).areNotificationsEnabled()) {
                val logInUser: LogInUser? = SharedUser.logInUser
                if (logInUser != null) {
                    // Without a default service address the account and customer numbers are sent
                    // as empty strings; the token comes from the "KEY_PUSH_TOKEN" preference with
                    // an empty-string default.
                    val serviceAccountNumber: String =
                        ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
                    val userId: Long = logInUser.id.parseLong()
                    val customerNumber: String =
                        ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: ""

                    val preferenceViewModel =
                        ViewModelProvider(this@BaseActivity)[NotificationPreferenceViewModel::class.java]

                    if (NotificationManagerCompat.from(this@BaseActivity).areNotificationsEnabled()) {

                        preferenceViewModel.setPushTokenAsPreference(
                            PreferenceHelper.getPreference(
                            "KEY_PUSH_TOKEN" , ""
                        ) as String,
                            serviceAccountNumber ,
                            userId ,
                            customerNumber
                        )
                    } else {

                        preferenceViewModel.deletePushTokenFromPreference(
                            PreferenceHelper.getPreference(
                            "KEY_PUSH_TOKEN" , ""
                        ) as String,
                            serviceAccountNumber ,
                            userId ,
                            customerNumber
                        )
                    }
                }
            }
            // The idle timer is stopped only for logged-in users, on every resume.
            GlobalAccess.instance?.stopIdleTimer(this)
        }
        // Runs the version check that was deferred while the screen was hidden.
        if (!isConfigChangeHandled)
            appUpdateRemoteConfig {
            // do nothing
        }
    }

    override fun onPause() {
        super.onPause()
        isActivityVisible = false
        EventBus.unregister(
            EventBus.SUBJECT_MAINTENANCE ,
            maintenanceEventObserver
        )
        if (SharedUser.isLoggedIn()) {
            // Recorded only for logged-in users, so logged-out sessions leave the previous value
            // in place for the next comparison in onResume.
            isLastStatus = NotificationManagerCompat.from(this@BaseActivity).areNotificationsEnabled()
        }
    }

    /**
     * Removes the subscriptions made in onCreate so the event bus and remote config do not call
     * into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(
            EventBus.SUBJECT_DEFAULT_ADDRESS_CHANGED ,
            defaultAddressObserver
        )
        EventBus.unregister(
            EventBus.CERTIFICATE_EXPIRE ,
            certificateExpireObserver
        )
        if (needToObserveConfigUpdate())
            GlobalAccess.remoteConfig?.removeConfigUpdates(
            configUpdateListener
        )
    }

    override fun onLogout() {
        removeAuthToken()
    }

    /**
     * Clears the token through the view model first and then the cached login details held by
     * SharedUser.
     */
    fun removeAuthToken() {
        loginViewModel.removeAuthToken()
        SLog.i(
            "ClearLogin" ,
            "Base Activity"
        )
        SharedUser.clearLoginDetails()
    }



    /**
     * The layout is inflated with no parent, so the root view's layout parameters from XML are not
     * applied. The same view is set whether or not inflating the base container succeeds.
     */
    override fun setContentView(layoutResId: Int) {
        val wrapContainerView: View =
            LayoutInflater.from(this).inflate(layoutResId , null)
        try {
            val baseWithContainer: View =
                LayoutInflater.from(this)
                    .inflate(
                        R.layout.activity_base_with_container ,
                        null
                    )
            setContentView(wrapContainerView)
        } catch (e: Exception) {
            setContentView(wrapContainerView)
        }
    }

    override fun checkAndAskForAppRating(screen: AppRatingScreen) {
        AppRatingUtils.checkAndAskForAppRatingCount(
            screen ,
            this
        )
    }

    companion object {
        /**
         * Intent or bundle key built from the app's package name, shared by callers that pass a
         * module id.
         */
        const val KEY_MODULE_ID: String = "com.pelnelio.scm.KEY_MODULE_ID"
        private const val IS_DASHBOARD_NOTIFICATION_ENABLED = false
    }
}
