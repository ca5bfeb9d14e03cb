/*
 * Hosts onboarding by swapping LoginFragment and AddressLookupFragment into one container, then
 * hands off to HomeScreenActivity. Fragments drive it through WelcomeListener: they set the
 * toolbar State, advance by step number, request location permission or skip. After recreation,
 * onCreate restores both fragments by tag and the past-welcome flag, and skips re-adding the login
 * fragment. Every exit to the home screen first clears the isNewUser preference and finishes this
 * activity.
 */
package com.belroria.dominion.outage.presentation.onboarding

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gallara.oneapp.R
import com.gallara.mobileapp.R as MobileR
import com.belroria.sharedstyles.R as StylesR
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout
import javax.inject.Inject

class WelcomeActivity : BaseActivity(), WelcomeListener {
    private var addressLookupFragment: AddressLookupFragment? = null
    private var loginFragment: LoginFragment? = null
    /**
     * Guards addInitFragments so the login fragment is added once; it is set on restore because
     * the fragment manager re-adds saved fragments itself.
     */
    private var mIsSetUp = false
    /**
     * Gates skipping; onRemoteConfigFetch sets it during onCreate.
     */
    private var mIsReady = false
    private var mPastWelcome = false
    private var isOnLoginScreen = false
    /**
     * Null until a fragment calls setState; the toolbar home button branches on it.
     */
    private var state: State? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    @Inject
    lateinit var analytics: Analytics

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            loginFragment = supportFragmentManager.findFragmentByTag(LOGIN_TAG) as LoginFragment?
            addressLookupFragment = supportFragmentManager.findFragmentByTag(ADDRESS_TAG) as AddressLookupFragment?
            mIsSetUp = true
            // Restored before setContentView, but goPastWelcome must wait for the layout because
            // it finds a view by id.
            mPastWelcome = savedInstanceState.getBoolean(PAST_WELCOME_KEY)
        }

        setContentView(R.layout.activity_onboarding_welcome)

        if (mPastWelcome) {
            goPastWelcome()
        }

        val actionBar = findViewById<CollapsingAppbarLayout>(MobileR.id.app_bar_layout).findViewById<Toolbar>(MobileR.id.toolbar)
        setSupportActionBar(actionBar)

        onRemoteConfigFetch()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PAST_WELCOME_KEY, mPastWelcome)
    }

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The navigation icon leaves onboarding from Login, returning to the home screen without
        // didOnboard, and goes back to step 1 from Confirm. The click is consumed even when no
        // state is set.
        return if (item?.itemId == android.R.id.home) {
            when (state) {
                is State.Login -> moveToHomeScreen()
                is State.Confirm -> onMoveToNextScreen(1)
                null -> {}
            }
            true
        } else {
            false
        }
    }

    override fun onMoveToNextScreen(step: Int) {
        mPastWelcome = true
        // Step 1 shows login and step 2 shows address lookup. Any other value, for example 3,
        // finishes onboarding with extraDidOnboard true.
        when (step) {
            1 -> {
                loadNextScreenFragment(login, slideOutTransaction = true, tag = LOGIN_TAG)
                isOnLoginScreen = true
                showSkipButton()
            }
            2 -> {
                hideSkipOption()
                loadNextScreenFragment(addressLookup, slideOutTransaction = true, tag = ADDRESS_TAG)
            }
            else -> moveToHomeScreen(didOnboard = true)
        }
    }

    override fun moveToAddressScreen(addresses: List<AddressOutage>) {
        // Builds a fresh fragment from a copied list and replaces the cached one, so the
        // addressLookup getter returns this instance afterwards.
        addressLookupFragment = AddressLookupFragment.newInstance(ArrayList(addresses))
        loadNextScreenFragment(addressLookupFragment!!, slideOutTransaction = true, tag = ADDRESS_TAG)
    }

    override fun setState(state: State) {
        this.state = state
        findViewById<CollapsingAppbarLayout>(MobileR.id.app_bar_layout).setTitle(state.title)
        findViewById<CollapsingAppbarLayout>(MobileR.id.app_bar_layout).setNavIcon(state.drawable)
    }

    override fun skipOnboarding() {
        onSkipClicked()
    }

    private fun hideSkipOption() {
        AnimationUtils.loadAnimation(this, R.anim.fade_out)
    }

    override fun onRequestLocationPermissionClicked() {
        // When fine location is already granted, the flow goes straight to login; otherwise fine
        // and coarse location are both requested, and the result callback continues.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
        } else {
            onMoveToNextScreen(1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_LOCATION) {
            // Continues to login whether the permission was granted or denied, because
            // grantResults are not checked.
            onMoveToNextScreen(1)
        }
    }

    private fun onSkipClicked() {
        // Does nothing until onRemoteConfigFetch has marked the activity ready.
        if (mIsReady) {
            analytics.logEvent("login_skip_all", "Skip All")
            moveToHomeScreen()
        }
    }

    private fun moveToHomeScreen(didOnboard: Boolean = false) {
        val intent = Intent(this, HomeScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("extraDidOnboard", didOnboard)
        // Cleared before the activity switch so the home screen can read the updated flag; apply
        // writes it asynchronously.
        setNewUserFlag()
        startActivity(intent)
        finish()
    }

    private fun setNewUserFlag() {
        val edit = sharedPreferences.edit()
        edit.putBoolean("isNewUser", false).apply()
    }

    private fun addInitFragments() {
        if (mIsSetUp) return
        mIsSetUp = true
        val transaction = supportFragmentManager.beginTransaction()
        // Tagged with LOGIN_TAG so restoration and the login getter can find it again.
        transaction.replace(R.id.dynamicContentWrapper, login, LOGIN_TAG)
                .commit()
    }

    private fun onRemoteConfigFetch() {
        mIsReady = true

        // The skip flag is read but does not affect the flow
        mRemoteConfig.getString("onboardingSkip")
        addInitFragments()
    }

    /**
     * Resolves in order: the cached field, then a fragment already in the manager under LOGIN_TAG,
     * then a new instance, which is cached for later calls.
     */
    private val login: LoginFragment
        get() {
            if (loginFragment == null) {
                val fragment = supportFragmentManager.findFragmentByTag(LOGIN_TAG)
                loginFragment = if (fragment != null) {
                    fragment as LoginFragment?
                } else {
                    LoginFragment()
                }
            }
            return loginFragment!!
        }

    /**
     * Same lookup order as login, using ADDRESS_TAG.
     */
    private val addressLookup: AddressLookupFragment
        get() {
            if (addressLookupFragment == null) {
                val fragment = supportFragmentManager.findFragmentByTag(ADDRESS_TAG)
                addressLookupFragment = if (fragment != null) {
                    fragment as AddressLookupFragment?
                } else {
                    AddressLookupFragment()
                }
            }
            return addressLookupFragment!!
        }

    private fun goPastWelcome() {
        findViewById<CoordinatorLayout>(MobileR.id.vg_container).setBackgroundColor(ContextCompat.getColor(this, StylesR.color.dominionBlue))
    }

    private fun loadNextScreenFragment(fragment: Fragment, slideOutTransaction: Boolean, tag: String) {
        mPastWelcome = true
        // Clears the container's views before the replace so leftover child views do not remain
        // under the new fragment.
        findViewById<FrameLayout>(MobileR.id.dynamicContentWrapper).removeAllViews()
        // With slideOutTransaction set, only the entering slide plays and the exit animation is 0;
        // otherwise the old fragment also slides out left.
        if (slideOutTransaction) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, 0)
                    .replace(R.id.dynamicContentWrapper, fragment, tag)
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left)
                    .replace(R.id.dynamicContentWrapper, fragment, tag)
                    .commitAllowingStateLoss()
        }
        findViewById<FrameLayout>(MobileR.id.dynamicContentWrapper).elevation = 10f
    }

    private fun showSkipButton() {
        AnimationUtils.loadAnimation(this, R.anim.fade_in)
    }
    companion object {
        const val PAST_WELCOME_KEY = "pastWelcome"
        /**
         * Matched in onRequestPermissionsResult to recognise the location request.
         */
        private const val REQUEST_LOCATION = 17
        const val LOGIN_TAG = "login"
        const val ADDRESS_TAG = "address"
    }
}
