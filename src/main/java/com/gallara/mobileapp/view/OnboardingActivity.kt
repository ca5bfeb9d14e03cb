/*
 * Runs a first-launch onboarding flow as a sequence of fragments in one container, moving from
 * welcome to push permission, location permission, state guess and finally a state and service
 * selector. The current step is derived from the fragment back stack depth, so each forward move
 * is a replace plus addToBackStack. The hosted fragments report user actions through the listener
 * interfaces. The activity forwards these to the presenter, which holds the chosen state and
 * service and calls back through the OnboardingView methods. Screen text for each step and dialog
 * comes from remote config objects fetched through the presenter. An intent extra can skip
 * straight to the selector.
 */
package com.gallara.mobileapp.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewTreeObserver

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ActivityOnboardingBinding
import com.gallara.mobileapp.model.OnboardingLocation
import com.gallara.mobileapp.model.OnboardingLocationError
import com.gallara.mobileapp.model.OnboardingPush
import com.gallara.mobileapp.model.OnboardingServiceSelector
import com.gallara.mobileapp.model.OnboardingStateGuess
import com.gallara.mobileapp.model.OnboardingStateSelector
import com.gallara.mobileapp.model.OnboardingWelcome
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel
import com.gallara.mobileapp.presentation.OnboardingPresenter
import com.gallara.mobileapp.util.ODAFusedLocationProvider
import com.gallara.mobileapp.view.base.BaseActivity
import com.gallara.mobileapp.view.base.BaseFragment
import com.pelnelio.scm.application.utils.handleEdgeToEdge

/**
 * Implements each fragment's listener interface so the fragments can drive navigation without
 * knowing about one another; the activity is the single place that decides which step comes next.
 */
class OnboardingActivity :
    BaseActivity(),
    OnboardingView,
    WelcomeFragment.OnNextClickedListener,
    PushPermissionFragment.OnPushPermissionListener,
    LocationPermissionFragment.OnLocationPermissionListener,
    StateGuessFragment.OnStateGuessListener,
    StateSelectorFragment.OnStateSelectedListener {

    /**
     * Injected through appComponent in initInjector; it is used from onCreate onward, so injection
     * must happen before that, which BaseActivity is expected to arrange.
     */
    lateinit var presenter: OnboardingPresenter

    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Set from the EXTRA_SHOW_STATE_SELECTOR intent extra; when true, nextFragment jumps directly
     * to the selector and showStateSelector skips its enter animation.
     */
    private var onlyShowStateSelector = false

    private var isFromExternal = false

    /**
     * Cached fragment instances, keyed by the tag constants; after recreation they are re-read
     * from the fragment manager by tag instead of being rebuilt.
     */
    private var welcomeFragment: WelcomeFragment? = null
    private var pushPermissionFragment: PushPermissionFragment? = null
    private var locationPermissionFragment: LocationPermissionFragment? = null
    private var stateGuessFragment: StateGuessFragment? = null
    private var stateSelectorFragment: StateSelectorFragment? = null

    lateinit var odaFusedLocationProvider: ODAFusedLocationProvider

    /**
     * Maps back stack depth to the next step's tag, e.g. depth 0 gives welcome and depth 2 gives
     * location permission; a depth of 5 or more throws, so the selector must be the last pushed
     * step.
     */
    private fun buildFragment(): String {
        return when (supportFragmentManager.backStackEntryCount) {
            0 -> WELCOME_FRAGMENT
            1 -> PUSH_PERMISSION_FRAGMENT
            2 -> LOCATION_PERMISSION_FRAGMENT
            3 -> STATE_GUESS_FRAGMENT
            4 -> REGION_SELECTOR_FRAGMENT
            else -> throw IllegalStateException("OnboardingActivity: unable to change fragments!")
        }
    }

    private fun close() {
        presenter.deviceRegistration.setDeviceInformation()
        finish()
    }

    /**
     * Builds fragments lazily: the first four steps are created once and then reused, while the
     * selector is recreated on every call so it receives the presenter's current state list and
     * stateModel.
     */
    private fun getOnboardingFragment(tag: String): Fragment {
        when (tag) {
            WELCOME_FRAGMENT -> {
                if (welcomeFragment == null) {
                    welcomeFragment = WelcomeFragment.newInstance(
                        presenter.remoteConfig.getObject(
                            "onboarding1",
                            OnboardingWelcome::class.java
                        )
                    )
                }
            }
            PUSH_PERMISSION_FRAGMENT -> {
                if (pushPermissionFragment == null) {
                    pushPermissionFragment = PushPermissionFragment.newInstance(
                        presenter.remoteConfig.getObject(
                            "permissionsPushNotificationAndroid",
                            OnboardingPush::class.java
                        )
                    )
                }
            }
            LOCATION_PERMISSION_FRAGMENT -> {
                if (locationPermissionFragment == null) {
                    locationPermissionFragment = LocationPermissionFragment.newInstance(
                        presenter.remoteConfig.getObject(
                            "permissionsLocation",
                            OnboardingLocation::class.java
                        )
                    )
                }
            }
            // The state guess step needs a known stateModel; if the presenter has none, this
            // throws with a localized error message instead of showing the step.
            STATE_GUESS_FRAGMENT -> {
                if (stateGuessFragment == null) {
                    stateGuessFragment = StateGuessFragment.newInstance(
                        presenter.remoteConfig.getObject(
                            "stateConfirmation",
                            OnboardingStateGuess::class.java
                        ),
                        presenter.stateModel ?: throw IllegalArgumentException(resources.getString(R.string.error_loading_state_data))
                    )
                }
            }
            REGION_SELECTOR_FRAGMENT -> {
                val serviceSelector = presenter.remoteConfig.getObject(
                    "serviceSelection",
                    OnboardingServiceSelector::class.java
                )
                stateSelectorFragment = StateSelectorFragment.newInstance(
                    presenter.remoteConfig.getObject(
                        "stateSelection",
                        OnboardingStateSelector::class.java
                    ),
                    presenter.stateList,
                    serviceSelector,
                    presenter.stateModel
                )
            }
        }

        // Every tag handled above has just been assigned a non-null fragment, which is why the
        // non-null assertions here cannot fail for known tags.
        return when (tag) {
            WELCOME_FRAGMENT -> welcomeFragment!!
            PUSH_PERMISSION_FRAGMENT -> pushPermissionFragment!!
            LOCATION_PERMISSION_FRAGMENT -> locationPermissionFragment!!
            STATE_GUESS_FRAGMENT -> stateGuessFragment!!
            REGION_SELECTOR_FRAGMENT -> stateSelectorFragment!!
            else -> throw IllegalStateException("Unknown tag $tag")
        }
    }

    /**
     * Three outcomes: if fine location is not granted and the system wants a rationale, a dialog
     * explains why; if it is not granted without a rationale, fine and coarse location are
     * requested together; if it is already granted, the location lookup starts at once.
     */
    private fun handleLocationPermissions() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED -> {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    showPermissionsDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        LOCATION_PERMISSION_REQUEST
                    )
                }
            }
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                requestUserLocation()
            }
            else -> {
                onLocationPermissionSkipped()
            }
        }
    }

    private fun handleLogoVisibility() {
        // if the scrollView can scroll, hide the logo
        binding.onboardingScroll.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.onboardingScroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (binding.onboardingScroll.canScrollVertically(1)) {
                    // The last fragment in the manager's list is treated as the current step, and
                    // only a visible BaseFragment can hide its logo.
                    supportFragmentManager.fragments.lastOrNull()?.let {
                        if (it is BaseFragment) {
                            if (it.isVisible) {
                                it.hideLogo()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Opens the system app details screen for this package, identified by a "package:" URI, so the
     * user can grant location there by hand.
     */
    private fun loadSystemSettings() {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:$packageName")
        settingsIntent.data = uri
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(settingsIntent)
    }

    private fun requestUserLocation() {
        presenter.getLocation()
    }

    /**
     * The dialog text comes from remote config; cancelling counts as skipping location, which logs
     * "not_now" and moves on to the selector.
     */
    private fun showPermissionsDialog() {
        val builder = AlertDialog.Builder(this)
        val errorConfig = presenter.remoteConfig.getObject("permissionsLocationErrorAlert", OnboardingLocationError::class.java)
        with(builder) {
            setTitle(errorConfig.title)
            setMessage(errorConfig.disabledMessage)
            setPositiveButton(errorConfig.settingsButtonTitle) { _, _ ->
                //Load System Settings
                loadSystemSettings()
            }
            setNegativeButton(errorConfig.cancelButtonTitle) { _, _ ->
                onLocationPermissionSkipped()
            }
            create().show()
        }
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    /**
     * close also registers device information before finishing, so that step runs on this exit
     * path as well.
     */
    override fun loadCordova() {
        startActivity(Intent(this, ODACordovaActivity::class.java))
        close()
    }

    override fun loadHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // finishAffinity closes the other activities in this task's affinity so HomeActivity
        // becomes the only screen; close then registers device information.
        finishAffinity()
        close()
    }

    override fun nextFragment() {
        if (onlyShowStateSelector) {
            showStateSelector()
        } else {
            // allowStateLoss lets this commit succeed even after the activity state has been
            // saved, which can happen when a presenter callback arrives late.
            supportFragmentManager.commit(allowStateLoss = true) {
                // The welcome and push steps (depth 0 or 1) slide in; later steps use the enter
                // and exit animations instead.
                if (supportFragmentManager.backStackEntryCount <= 1) {
                    setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.fade_in, R.anim.fade_out)
                } else {
                    setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.fade_in, R.anim.fade_out)
                }
                // Both buildFragment calls see the same depth because the transaction has not run
                // yet, so the fragment and its tag always match.
                replace(R.id.fragment_content, getOnboardingFragment(buildFragment()), buildFragment())
                // The entry name is the depth before this push, e.g. "0" for the welcome step.
                addToBackStack(supportFragmentManager.backStackEntryCount.toString())
            }
        }
    }

    /**
     * While the selector shows its service views, back returns to the state list instead of
     * leaving. Otherwise it pops a step, or closes the flow when only the first entry remains.
     */
    override fun onBackPressed() {
        if (stateSelectorFragment?.isServiceMode == true) {
            stateSelectorFragment?.hideServiceViews()
            stateSelectorFragment?.clearStateModel()
        } else if (supportFragmentManager.backStackEntryCount >= 2) {
            supportFragmentManager.popBackStack()
        } else {
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default to false, giving the full step-by-step flow.
        onlyShowStateSelector = intent?.extras?.getBoolean(EXTRA_SHOW_STATE_SELECTOR, false) ?: false
        isFromExternal = intent?.extras?.getBoolean(EXTRA_IS_FROM_EXTERNAL, false) ?: false
        // After recreation the fragment manager has already restored the back stack, so the cache
        // is refilled by tag; only a fresh start pushes the first step.
        savedInstanceState?.let {
            welcomeFragment = supportFragmentManager.findFragmentByTag(WELCOME_FRAGMENT) as WelcomeFragment?
            pushPermissionFragment = supportFragmentManager.findFragmentByTag(PUSH_PERMISSION_FRAGMENT) as PushPermissionFragment?
            locationPermissionFragment = supportFragmentManager.findFragmentByTag(LOCATION_PERMISSION_FRAGMENT) as LocationPermissionFragment?
            stateGuessFragment = supportFragmentManager.findFragmentByTag(STATE_GUESS_FRAGMENT) as StateGuessFragment?
            stateSelectorFragment = supportFragmentManager.findFragmentByTag(REGION_SELECTOR_FRAGMENT) as StateSelectorFragment?
        } ?: run {
            // The commit is queued rather than run immediately, so the container view set by
            // setContentView below exists by the time it executes.
            nextFragment()
        }
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(start = true, end = true)
        setContentView(binding.root)
    }

    /**
     * Fragment references are dropped and the presenter is released before the superclass tears
     * down the activity.
     */
    override fun onDestroy() {
        welcomeFragment = null
        pushPermissionFragment = null
        locationPermissionFragment = null
        stateGuessFragment = null
        stateSelectorFragment = null
        presenter.destroy()
        super.onDestroy()
    }

    override fun onHasServicesOptions(model: StateModel?) {
        presenter.stateModel = model
        showStateSelector()
    }

    override fun onLayoutComplete() {
        handleLogoVisibility()
    }

    override fun onLocationPermissionCheck() {
        handleLocationPermissions()
    }

    /**
     * Logged as "not_now" so that skipping can be told apart from a grant ("always") or a denial
     * ("never") reported in onRequestPermissionsResult.
     */
    override fun onLocationPermissionSkipped() {
        presenter.analytics.logEvent(
            "select_location_services",
            "location_services_selection",
            "not_now"
        )
        showStateSelector()
    }

    override fun onNextClicked() {
        nextFragment()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST -> {
                // Only the first result is checked, which is fine location because of the request
                // order; an empty result, such as from a cancelled request, counts as a denial.
                val locationResult = if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestUserLocation()
                    "always"
                } else {
                    // Permission denied.
                    showStateSelector()
                    "never"
                }
                presenter.analytics.logEvent(
                        "select_location_services",
                        "location_services_selection",
                        locationResult
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume so that presenter callbacks reach the current activity
        // instance, including after recreation.
        presenter.view = this
    }

    /**
     * The state and service are stored together before saving; a null serviceModel clears any
     * earlier service choice.
     */
    override fun onStateSelected(stateModel: StateModel?, serviceModel: ServiceModel?) {
        presenter.stateModel = stateModel
        presenter.serviceModel = serviceModel
        presenter.saveStateSelection()
    }

    /**
     * Only the state is replaced here; any serviceModel already held by the presenter is left as
     * it was when saving.
     */
    override fun onUserAcceptedState(model: StateModel?) {
        presenter.stateModel = model
        presenter.saveStateSelection()
    }

    /**
     * Clears both the presenter's saved choice and the selector's cached model so the new selector
     * starts with no preselected state.
     */
    override fun onUserDeclineState() {
        presenter.clearStateSelection()
        stateSelectorFragment?.clearStateModel()
        showStateSelector()
    }

    override fun showStateSelector() {
        // This uses a plain commit without allowStateLoss, so calling it after the activity state
        // has been saved throws.
        supportFragmentManager.commit {
            if (!onlyShowStateSelector) {
                setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.fade_in, R.anim.fade_out)
            }
            replace(R.id.fragment_content, getOnboardingFragment(REGION_SELECTOR_FRAGMENT), REGION_SELECTOR_FRAGMENT)
            addToBackStack(supportFragmentManager.backStackEntryCount.toString())
        }
    }

    companion object {
        /**
         * These tags are used both when replacing fragments and when restoring them in onCreate,
         * so each value must stay unique and stable.
         */
        private const val WELCOME_FRAGMENT = "welcomefragment"
        private const val PUSH_PERMISSION_FRAGMENT = "pushpermissionfragment"
        private const val LOCATION_PERMISSION_FRAGMENT = "locationpermissionfragment"
        private const val STATE_GUESS_FRAGMENT = "stateguessfragment"
        private const val REGION_SELECTOR_FRAGMENT = "regionselectorfragment"

        private const val EXTRA_SHOW_STATE_SELECTOR = "showStateSelector"
        private const val EXTRA_IS_FROM_EXTERNAL = "isFromExternal"

        /**
         * The request code passed to requestPermissions and matched again in
         * onRequestPermissionsResult.
         */
        const val LOCATION_PERMISSION_REQUEST = 42
    }
}
