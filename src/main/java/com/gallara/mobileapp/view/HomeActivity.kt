/*
 * Home screen that routes the user to account, outage, settings and onboarding flows and shows a
 * remote-configured notification carousel. onCreate wires the fixed buttons, handles push extras
 * and may start a logout. Each onResume calls setupView, which reinstalls the outage listener,
 * rebuilds the carousel through buildCarousel and reapplies labels from homeConfig; setupView
 * reads homeConfig, so buildCarousel must run first. Account and outage taps share one rule: state
 * "VA", or "NC" with service "ELEC", takes the NavigationUtils/SplashActivity path, and any other
 * selection goes to ODACordovaActivity or OutageCenter. Offline taps detour through
 * OfflineActivity, and onActivityResult resumes the chosen target.
 */
package com.gallara.mobileapp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.gallara.mobileapp.IntentConstantsKt
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ActivityHomeBinding
import com.gallara.mobileapp.model.CarouselNotificationModel
import com.gallara.mobileapp.model.HomeModel
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.presentation.HomePresenter
import com.gallara.mobileapp.view.adapter.ViewPagerAdapter
import com.gallara.mobileapp.view.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.belroria.dominion.outage.presentation.OutageCenter
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.PushNotificationsUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge

/**
 * scrollCarousel overrides a HomeView member, and onCarouselActionClick receives carousel button
 * targets and sends them through handleTarget.
 */
class HomeActivity : BaseActivity(), HomeView,
    CarouselNotificationFragment.OnCarouselActionClickListener {

    private lateinit var binding: ActivityHomeBinding

    /**
     * This class never assigns it. initInjector passes the activity to appComponent.inject, and
     * every handler below dereferences the presenter.
     */
    lateinit var presenter: HomePresenter
    /**
     * Set to null in onDestroy, so the auto-scroll runnable's handler?.postDelayed stops
     * rescheduling after that.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Remembered between auto-scroll ticks, so the carousel keeps moving the same way until it
     * reaches an end.
     */
    private var currentDirection: String = DIRECTION_RIGHT
    /**
     * buildCarousel replaces a null or empty list with one default model, so scrollCarousel's !!
     * holds once buildCarousel has run.
     */
    private var notificationsList: List<CarouselNotificationModel>? = null
    private var enableCarouselAutoScroll = false
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Set in buildCarousel from remote config; setupView reads it for every label.
     */
    private lateinit var homeConfig: HomeModel

    companion object {
        private const val TARGET_OUTAGE = "outage"
        private const val TARGET_ACCOUNT = "account"

        private const val DIRECTION_RIGHT = "right"
        private const val DIRECTION_LEFT = "left"
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(start = true, end = true)
        setContentView(binding.root)

        // Bundle.getBoolean returns false for a missing key. With isFromExternal true and no
        // extraIsLOGIN_DE extra, the logout APIs are still called.
        if (intent?.extras?.getBoolean("isFromExternal", false) == true) {
            if (intent?.extras?.getBoolean("extraIsLOGIN_DE") == false) {
                hitApisToLogoutSession()
            }
        }

        // These three listeners are set once here, while btnOutage's listener is replaced by
        // setupView on every resume.
        binding.btnSelfService.setOnClickListener {
            presenter.logNetworkConnection(isOnline)
            loadMyAccount()
        }
        binding.btnChangeState.setOnClickListener {
            loadOnboarding()
            presenter.analytics.logEvent("change_state")
        }
        binding.btnSettings.setOnClickListener {
            loadSettings()
            presenter.analytics.logEvent("settings")
        }

        // pulling data from the push notification received if any
        val bundle = intent?.extras
        if (bundle != null) {
            val pushTarget = bundle.getString("pushTarget")
            val pushTitle = bundle.getString("pushTitle")
            if (pushTarget != null) {
                // Push targets always refresh the outage data; carousel taps pass false instead.
                handleTarget(pushTarget, refreshOutage = true)
            }
            if (pushTitle != null) {
                presenter.analytics.logEvent("notification_open_custom", "title", pushTitle)
            }
        }

        checkPushPermissions()
        // Runs after the push handling, so a push target and the state selector can both start
        // activities from one launch.
        if (intent?.extras?.getBoolean("showStateSelector") == true) loadOnboarding()
    }

    /**
     * This method checks whether the Push Notification Permissions are granted from the app
     * If not, requests the permission
     */
    private fun checkPushPermissions() {
        // Both permission callbacks are empty, so the home screen behaves the same whether the
        // request is granted or denied.
        if (!PushNotificationsUtils.checkNotificationPermissionGranted(this)) {
            SCMPermissionUtils.requestPermissions(
                this, SCMPermissionUtils.PERMISSION_PUSH_NOTIFICATION,
                object : SCMPermissionUtils.Companion.OnPermissionResult {
                    override fun onPermissionGranted() {
                    }

                    override fun onPermissionDenied(
                        deniedPermissionResponses: List<PermissionDeniedResponse>?
                    ) {
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()

        handler = null
    }

    override fun onResume() {
        super.onResume()

        setupView()
    }

    override fun scrollCarousel() {
        // The check for index 0 comes before the last-item check. With 3 pages the sequence is
        // 0→1→2, then left 2→1→0, then right again, because currentDirection carries the middle
        // steps.
        val isLastItem = binding.vpNotifications.currentItem == notificationsList!!.size - 1
        var nextItem = 0
        val direction =
            if (binding.vpNotifications.currentItem == 0) DIRECTION_RIGHT
            else if (isLastItem) DIRECTION_LEFT
            else currentDirection
        if (direction == DIRECTION_RIGHT) {
            nextItem = binding.vpNotifications.currentItem + 1
            currentDirection = DIRECTION_RIGHT
        } else if (direction == DIRECTION_LEFT) {
            nextItem = binding.vpNotifications.currentItem - 1
            currentDirection = DIRECTION_LEFT
        }
        binding.vpNotifications.setCurrentItem(nextItem, true)
    }

    /**
     * refreshOutage goes to the report-outage navigation and to the offline detour, while
     * forceOutage reaches only OutageCenter.openOutageCenter.
     */
    private fun goToOutage(refreshOutage: Boolean = false, forceOutage: Boolean = false) {
        if (isOnline) {
            // Same state and service rule as loadMyAccount. Any other state opens the outage
            // centre, straight to reporting when forced (a push's "OUTAGE" target).
            if (presenter.getStateSelected().id == "VA" || (presenter.getStateSelected().id == "NC" && presenter.getServiceSelected().type == "ELEC")) {
                NavigationUtils.navigateToReportOutageFromDE(
                    this,
                    intent?.extras?.getBoolean("extraIsLOGIN_DE") == true,
                    refreshOutage
                )
            } else {
                // OutageCenter is initialized with this activity on every call, just before it is
                // opened.
                OutageCenter.initialize(this)
                OutageCenter.openOutageCenter(this, forceOutage)
            }
        } else {
            // forceOutage is not sent to OfflineActivity. On return, onActivityResult calls
            // goToOutage with refreshOutage only.
            loadOfflineWarning(TARGET_OUTAGE, refreshOutage)
        }
        // Logged on every call, online or offline.
        presenter.analytics.logEvent("power_outages")
    }

    /**
     * Handles navigation for multiple locations
     *
     * @param source location triggering navigation
     * */
    private fun handleTarget(source: String, refreshOutage: Boolean) {
        // The match is exact and case-sensitive. Any other string, such as "outage", flags Cordova
        // for reload and opens the account.
        if (source == "OUTAGE")
            goToOutage(refreshOutage, true)
        else {
            presenter.setCordovaToReload()
            loadMyAccount()
        }
    }

    private fun loadMyAccount() {
        // For example, "OH" online or "NC" with "GAS" leads to loadCordova. "NC" with "ELEC" or
        // "VA" goes to the dashboard or SplashActivity.
        if (!(presenter.getStateSelected().id == "VA" || (presenter.getStateSelected().id == "NC" && presenter.getServiceSelected().type == "ELEC"))) {
            if (isOnline) {
                loadCordova()
            } else {
                loadOfflineWarning(TARGET_ACCOUNT)
            }
        } else {
            val bundle = intent.extras
            // A dashboard is opened only when the launch intent carries extraIsLOGIN_DE as true.
            // Otherwise the state is stored first so SplashActivity can read it from preferences.
            if (bundle != null && bundle.getBoolean("extraIsLOGIN_DE")) {
                NavigationUtils.navigateToDashboard(this)
            } else {
                PreferenceHelper.setPreference(
                    "DE_SELECTED_STATE",
                    presenter.getStateSelected().id
                )
                startActivity(
                    Intent(
                        this,
                        com.pelnelio.scm.module.splash.view.SplashActivity::class.java
                    )
                )
            }
        }
    }

    private fun loadOfflineWarning(target: String, refreshOutage: Boolean = false) {
        val intent = Intent(this, OfflineActivity::class.java)
        intent.putExtra("target", target)
        intent.putExtra("refreshOutage", refreshOutage)
        // The request code brings the result back to onActivityResult with the same target and
        // refreshOutage extras that were sent.
        startActivityForResult(intent, IntentConstantsKt.OFFLINE_ERROR_INTENT)
    }

    private fun loadCordova() {
        val intent = Intent(this, ODACordovaActivity::class.java)
        intent.putExtra("playAnimation", true)
        // If ODACordovaActivity is already running and no reload is pending, nothing new is
        // started and this activity just finishes.
        if (ODACordovaActivity.isRunning) {
            if (presenter.shouldReloadCordova) {
                // CLEAR_TOP restarts the running Cordova activity. The reload flag is reset before
                // the start, so later calls skip this branch.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                presenter.resetCordovaReload()
                startActivity(intent)
                overridePendingTransition(R.anim.activity_out, R.anim.fade_out)
            }

            finish()
        } else {
            startActivity(intent)
            overridePendingTransition(R.anim.activity_out, R.anim.fade_out)
            finish()
        }
    }

    private fun buildCarousel() {
        notificationsList = presenter.getCarouselNotifications()
        // The placeholder model gives the pager and tab indicator one page, so the carousel is
        // never empty.
        if (notificationsList.isNullOrEmpty()) {
            notificationsList = listOf(CarouselNotificationModel())
        }

        viewPagerAdapter = ViewPagerAdapter(this, notificationsList!!)
        with(binding.vpNotifications) {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            val nextItemVisibleSpace = resources.getDimensionPixelOffset(R.dimen.dimen_30dp)
            val currentItemPadding = resources.getDimensionPixelOffset(R.dimen.dimen_5dp)
            // If the two dimensions resolve to 30 px and 5 px, offsetPx is 30 + 5×2 = 40. A page
            // at position 1 then shifts by -40 px in LTR and +40 px in RTL.
            val offsetPx = nextItemVisibleSpace + currentItemPadding * 2
            val pageOffset = -offsetPx
            // shift neighbouring pages so that they peek in from the sides, mirrored for RTL
            setPageTransformer { page, position ->
                val offset = position * pageOffset
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            }
            adapter = viewPagerAdapter
        }

        // The empty tab callback leaves the tabs without text, so the TabLayout only shows which
        // page is current.
        TabLayoutMediator(binding.tabIndicator, binding.vpNotifications) { _, _ -> }.attach()

        val useSelfServiceOutage = presenter.shouldShowSelfServiceOutage()
        // The self-service flag chooses between the "scHome" and "home" remote config objects,
        // which hold the greetings, button texts and service switcher format.
        homeConfig = if (useSelfServiceOutage)
            presenter.remoteConfig.getObject("scHome", HomeModel::class.java)
        else
            presenter.remoteConfig.getObject("home", HomeModel::class.java)
        enableCarouselAutoScroll =
            presenter.remoteConfig.getString("flag_carouselAutoScroll").toBoolean()
        // setupView runs on every resume, so earlier runnables are cleared here to keep scroll
        // timers from stacking.
        handler?.removeCallbacksAndMessages(null)
        // The list cannot be null or empty here, so only the remote flag decides.
        if ((notificationsList == null || notificationsList!!.size != 0) && enableCarouselAutoScroll) {
            // The runnable reposts itself after each scroll, waiting autoScrollMilliSeconds before
            // the first scroll and between scrolls.
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    scrollCarousel()
                    handler?.postDelayed(this, presenter.autoScrollMilliSeconds)
                }
            }, presenter.autoScrollMilliSeconds)
        }
    }

    private fun setupView() {
        if (presenter.shouldShowSelfServiceOutage()) {
            val state = presenter.getStateSelected().id
            val serviceType: String = presenter.getServiceSelected().type
            val ecdString: String = getString(R.string.ecd_self_service)
            binding.btnOutage.setOnClickListener {
                presenter.logNetworkConnection(isOnline)
                // The selection is read again when the button is tapped, so a service switched
                // after setup is respected.
                if (presenter.getStateSelected().id != "VA" &&
                    (presenter.getStateSelected().id != "NC" || presenter.getServiceSelected().type != "ELEC")
                ) {
                    presenter.setCordovaToReload()
                    // Cordova is flagged for reload and given the self-service custom data before
                    // loadMyAccount runs.
                    presenter.setExtendedCustomData(ecdString)
                    loadMyAccount()
                } else {
                    NavigationUtils.navigateToReportOutageFromDE(
                        this,
                        intent?.extras?.getBoolean("extraIsLOGIN_DE") == true
                    )
                }
            }
        } else {
            binding.btnOutage.setOnClickListener {
                goToOutage()
            }
        }

        // Must come before the homeConfig reads below and before the adapter reassignment that
        // uses viewPagerAdapter.
        buildCarousel()
        binding.btnOutage.visibility =
            if (presenter.shouldShowOutage() || presenter.shouldShowSelfServiceOutage()) View.VISIBLE else View.GONE
        with(binding.vpNotifications) {
            adapter = viewPagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }

        // getStateDrawable throws for any state outside its list, so an unexpected state id stops
        // setupView here.
        binding.btnChangeState.setCompoundDrawablesRelativeWithIntrinsicBounds(
            resources.getDrawable(getStateDrawable(), theme),
            null, null,
            null
        )

        if (presenter.getStateSelected().id == "NC") {
            with(binding) {
                btnToggleServices.visibility = View.VISIBLE
                btnChangeService.visibility = View.VISIBLE
                btnChangeService.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resources.getDrawable(getServiceDrawable(), theme),
                    null, null,
                    null
                )
            }

            val currentService: String
            val switchService: String

            if (presenter.getServiceSelected().type == "GAS") {
                currentService = presenter.getStateSelected().id + " Electric"
                switchService = presenter.getStateSelected().id + " Gas"
            } else {
                currentService =
                    presenter.getStateSelected().id + " Gas"
                switchService =
                    presenter.getStateSelected().id + " Electric"
            }

            binding.btnChangeService.text = switchService
            // homeConfig.serviceSwitcher is used as a String.format pattern with currentService as
            // its argument.
            binding.btnToggleServices.text =
                String.format(homeConfig.serviceSwitcher, currentService)

            // setupView runs on every resume, so the listener is attached only once. The click
            // itself calls setupView again to refresh the labels for the new service.
            if (!binding.btnToggleServices.hasOnClickListeners())
                binding.btnToggleServices.setOnClickListener {
                    switchServices()
                    setupView()
                    // Only a switch that lands on NC electric starts SplashActivity; switching to
                    // gas stays on this screen.
                    if (presenter.getStateSelected().id == "NC" && presenter.getServiceSelected().type == "ELEC") {
                        startActivity(
                            Intent(
                                this,
                                com.pelnelio.scm.module.splash.view.SplashActivity::class.java
                            )
                        )
                    }
                }
        } else {
            binding.btnToggleServices.visibility = View.GONE
            binding.btnChangeService.visibility = View.GONE
        }

        // greeting1 is shown until the presenter records the first view; greeting2 is shown after
        // that.
        if (presenter.userViewedHome()) {
            binding.txtHeader.text = homeConfig.greeting2
        } else {
            binding.txtHeader.text = homeConfig.greeting1
            presenter.setHomeAsViewed()
        }
        binding.btnSelfService.text = homeConfig.button1
        binding.btnOutage.text = homeConfig.button2
        binding.btnChangeState.text = homeConfig.button3
        binding.btnSettings.text = homeConfig.button4
    }

    override fun onCarouselActionClick(target: String) {
        // Carousel actions never request an outage refresh.
        handleTarget(target, false)
    }

    private fun loadSettings() {
        val intent = Intent(this@HomeActivity, SettingsActivity::class.java)
        intent.putExtra("playAnimation", true)
        // A RESULT_OK from settings continues to loadMyAccount in onActivityResult.
        startActivityForResult(intent, IntentConstantsKt.SETTINGS_INTENT)

        overridePendingTransition(R.anim.activity_out, R.anim.fade_out)
    }

    private fun loadOnboarding() {
        val intent = Intent(this, OnboardingActivity::class.java)
        intent.putExtra("showStateSelector", true)
        startActivity(intent)
    }

    /**
     * Only these eight state ids have a drawable. Any other id throws NullPointerException with
     * the invalid-state message.
     */
    private fun getStateDrawable(): Int {
        return when (presenter.getStateSelected().id) {
            "ID" -> R.drawable.state_id
            "NC" -> R.drawable.state_nc
            "OH" -> R.drawable.state_oh
            "SC" -> R.drawable.state_sc
            "UT" -> R.drawable.state_ut
            "VA" -> R.drawable.state_va
            "WV" -> R.drawable.state_wv
            "WY" -> R.drawable.state_wy
            else -> throw NullPointerException(resources.getString(R.string.error_invalid_state))
        }
    }

    private fun getServiceDrawable(): Int {
        val serviceItem: ServiceModel = presenter.getServiceSelected()
        // Only "ELEC" and "GAS" have a drawable; any other type throws.
        return when (serviceItem.type) {
            "ELEC" -> R.drawable.service_electric
            "GAS" -> R.drawable.service_gas
            else -> throw NullPointerException(resources.getString(R.string.error_invalid_service))
        }
    }

    private fun switchServices() {
        val current = presenter.getServiceSelected().type
        val serviceToSwitch =
            if (current == "GAS") {
                logServiceChange("electric")
                "ELEC"
            } else if (current == "ELEC") {
                logServiceChange("nc_gas")
                "GAS"
            } else {
                throw IllegalStateException(getString(R.string.error_invalid_service))
            }

        // first throws NoSuchElementException if the current state has no service of the target
        // type.
        presenter.getStateSelected().services
            .first { it.type == serviceToSwitch }
            .let(presenter::saveServiceSelection)
    }

    private fun logServiceChange(service: String) {
        presenter.analytics.logEvent("nc_switch", "nc_service", service)
    }

    private fun hitApisToLogoutSession() {
        // The token-expired flag is true only when the extra is present and set to true.
        val isTokenExpired = intent?.extras?.getBoolean("extraIs_TOKEN_EXPIRED_DE") == true
        Utility.callLogoutApis(isTokenExpired)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // Only RESULT_OK continues the flow.
                IntentConstantsKt.SETTINGS_INTENT -> loadMyAccount()
                IntentConstantsKt.OFFLINE_ERROR_INTENT -> {
                    val refreshOutage = data?.extras?.getBoolean("refreshOutage") ?: false
                    // A missing target, or a value other than the two constants, is ignored.
                    data?.extras?.getString("target")?.let {
                        when(it) {
                            TARGET_ACCOUNT -> loadMyAccount()
                            TARGET_OUTAGE -> goToOutage(refreshOutage)
                        }
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While Cordova is running, back goes through loadMyAccount, which may itself finish this
        // activity. Otherwise the screen just closes.
        if (ODACordovaActivity.isRunning) {
            loadMyAccount()
        } else {
            finish()
        }
    }
}
