/*
 * Drives the home screen by pushing remote-config values, location, menu data and outage status to
 * the attached HomeView. On resume it sends the map URL, the outage status config and the
 * nearby-place categories, then loads auth credentials. Their arrival starts a one-minute timer
 * that polls address outage status, and their completion builds the menu. Use-case results come
 * back through inner DisposableObserver listeners that update the view, log out on
 * AuthDeniedException, or show an outage error. The caller sets view, and destroy clears it; every
 * view call is null-safe, so callbacks that arrive after destroy do nothing. pause stops the
 * polling timer and any pending onboarding prompt.
 */
package com.belroria.dominion.outage.presentation.homescreen

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.data.LocationProvider
import com.belroria.dominion.outage.data.entity.Reason
import com.belroria.dominion.outage.data.exception.AuthDeniedException
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.HomeMenu
import com.belroria.dominion.outage.domain.ReportOutageBody
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.interactor.ClearAddressCache
import com.belroria.dominion.outage.domain.interactor.DoCancelOutage
import com.belroria.dominion.outage.domain.interactor.DoLogout
import com.belroria.dominion.outage.domain.interactor.GetAddressesWithOutageStatus
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials
import com.belroria.dominion.outage.domain.remoteconfig.OutageStatusConfig
import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.Presenter
import com.belroria.dominion.outage.presentation.mapper.HomeModelMapper
import com.belroria.dominion.outage.presentation.mapper.NearbyPlacesMapper

import io.reactivex.observers.DisposableObserver

import java.util.Timer

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.concurrent.fixedRateTimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@Singleton
class HomePresenter @Inject constructor(
        private val mRemoteConfig: RemoteConfig,
        private val mHomeModelMapper: HomeModelMapper,
        private val getAuthCredentials: GetAuthCredentials,
        private val doLogout: DoLogout,
        private val nearbyPlacesMapper: NearbyPlacesMapper,
        private val getAddressesWithOutageStatus: GetAddressesWithOutageStatus,
        private val getUserLocation: LocationProvider,
        private val doCancelOutage: DoCancelOutage,
        private val apiDataRepository: ApiRepository,
        private val clearAddressCache: ClearAddressCache,
        private val sharedPreferences: SharedPreferences
) : Presenter{

    private val mapUrlKey = "outageMapURL"
    private val menuKey = "menu"
    /**
     * Null until AuthCredentialsListener receives credentials, and reset to null on logout;
     * isGuestUser reads the token from it, so polling and menu layout depend on it.
     */
    private var mAuthCredentials: AuthCredentials? = null
    /**
     * Holds the polling timer from startFetchAddresses until cancelTimer, which runs on pause and
     * on logout.
     */
    private var mOutageStatusTimer: Timer? = null
    /**
     * Pending onboarding-prompt coroutine from checkFirstLaunch; pause and onMenuClick cancel it
     * so the prompt never appears.
     */
    private var loginJob: kotlinx.coroutines.Job? = null
    // We show the popup error only once...
    private var mHasSeenPopup: Boolean = false
    /**
     * Read from the repository on the first cancelOutage call and reused after that.
     */
    private val mApplicationId by lazy { apiDataRepository.getAplicationId() }

    var view: HomeView? = null
    /**
     * Last location from the provider, kept so onRemoteConfigFetch can resend it to a view
     * attached after the location arrived.
     */
    private var userLocation: Location? = null

    /**
     * Requests location once, when the singleton is created; each location the listener receives
     * is stored and forwarded to the current view, if there is one.
     */
    init {
        getUserLocation()
    }

    /**
     * Milliseconds the onboarding coroutine waits before asking for the login prompt: 6000 means
     * six seconds.
     */
    private var onboardingDelay = 6000L

    private fun onMapLoadError() {
        view?.onMapLoadError()
    }

    /**
     * Config values are pushed synchronously here, while menu setup and polling start later from
     * AuthCredentialsListener.
     */
    override fun resume() {
        onRemoteConfigFetch()
        getAuthCredentials.execute(
                AuthCredentialsListener(),
                Unit
        )
    }

    override fun pause() {
        cancelTimer()
        loginJob?.cancel()
    }

    /**
     * Nulling the field makes repeated calls no-ops and ensures a cancelled java.util.Timer, which
     * cannot schedule again, is never reused.
     */
    private fun cancelTimer() {
        mOutageStatusTimer?.cancel()
        mOutageStatusTimer = null
    }

    override fun destroy() {
        view = null
    }

    private fun getUserLocation() {
        getUserLocation.getUserLocation(object : LocationProvider.UserLocationListener {
            override fun onLocationReceived(location: Location) {
                userLocation = location
                view?.setUserLocation(location)
            }
        })
    }

    /**
     * With accountId 42 and a description "Account", the result is "Account 42"; without
     * credentials it is "Account " with a trailing space. Guests get the no-linked-account text
     * and the lookup button, and signed-in users get the logout button. items.first() throws if
     * the mapped menu has no items.
     */
    private fun setUpMenu() {
        val rawMenuData  = mRemoteConfig.getObject(menuKey, HomeMenu::class.java)
        val menuData = rawMenuData.apply {
            addressDescription = addressDescription.plus(" ${mAuthCredentials?.accountId ?:""}")
        }
        val menuModel = mHomeModelMapper.transform(menuData).apply {
            items.first().selected = true
            guestUser = isGuestUser()
            dominionWebSite = mRemoteConfig.getString("dominionWebSite")
            if (!guestUser) {
                actionButton = menuData.logOutButton
            } else {
                addressDescription = menuData.noLinkedAccountDescription
                actionButton = menuData.lookupAccountButton
            }
        }
        view?.setMenuData(menuModel)
    }

    private fun onRemoteConfigFetch() {
        val mapUrl: String = mRemoteConfig.getString(mapUrlKey)
        view?.setMapUrl(mapUrl)
        val outageStatusConfig = mRemoteConfig.getObject("outageStatus", OutageStatusConfig::class.java)
        view?.setOutageStatusConfig(outageStatusConfig)
        val nearbyPlacesCategories = outageStatusConfig.nearbyPlacesCategories
        val nearbyCategories = nearbyPlacesCategories.map { nearbyPlacesMapper.transform(it) }
        view?.setOutageCategories(nearbyCategories)
        userLocation?.let { view?.setUserLocation(it) }
    }

    /**
     * Fires at once (delay 0) and then every REFRESH_PERIOD on a non-daemon background thread.
     * Each tick posts getOutages to the main looper, so listeners and view calls run on the UI
     * thread.
     */
    private fun startFetchAddresses() {
        mOutageStatusTimer = fixedRateTimer("outageStatusChecker", false, 0L, REFRESH_PERIOD, {
            Handler(Looper.getMainLooper()).post {
                getOutages()
            }
        })
    }

    // region Utility Functions
    fun isGuestUser(): Boolean {
        // A missing credentials object and a null token both count as guest.
        return mAuthCredentials?.authToken == null
    }

    fun refreshMenuAccount() {
        setUpMenu()
    }

    /**
     * The result arrives in LogoutCredentialsListener, which clears credentials, stops polling and
     * notifies the view.
     */
    fun performLogout() {
        doLogout.execute(LogoutCredentialsListener(), null)
    }

    fun getOutages() {
        // Guests are skipped, so timer ticks do nothing until a token is present.
        if(!isGuestUser()) {
            getAddressesWithOutageStatus.execute(AddressOutageListener(), Unit)
        }
    }

    /**
     * Does nothing when the address has no outage status, because grid, device and office come
     * from it. The premise id fills both premise fields, callback and push restore are sent as
     * "N", and the phone numbers are empty.
     */
    fun cancelOutage(addressOutage: AddressOutage, reason: Reason) {
        val outageStatus = addressOutage.outageStatus
        if (outageStatus != null) {
            val reportOutageBody = ReportOutageBody(
                    premiseID = addressOutage.address.premId,
                    servicePremise = addressOutage.address.premId,
                    serviceGrid = outageStatus.serviceGrid,
                    serviceDevice = outageStatus.serviceDevice,
                    troubleCode = reason.code,
                    contactName = reason.contactName,
                    alternatePhoneNumber = "",
                    callBackPhoneNumber = "",
                    callBack = "N",
                    applicationId = mApplicationId,
                    serviceOffice = outageStatus.serviceOffice,
                    powerRestored = false,
                    PushRestore = "N")
            doCancelOutage
                    .execute(
                            CancelOutageListener(),
                            DoCancelOutage.Params.forReportOutage(reportOutageBody)
                    )
        }
    }

    /**
     * Only logs the outcome; the view is not told.
     */
    fun clearAddresses() {
        clearAddressCache.execute(
                object : DisposableObserver<Unit>() {
                    override fun onComplete() {
                        Timber.d("drop status cache complete")
                    }

                    override fun onNext(t: Unit) {
                        Timber.d("drop status cache on next")
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "drop status cache error")
                    }
                }, Unit)
    }

    /**
     * Cancelling during the delay ends the coroutine before it posts anything.
     */
    fun onMenuClick() {
        //cancel the timer
        loginJob?.cancel()
    }

    /**
     * Acts only while the "firstOutageCenter" flag is unset (default true). The flag is cleared at
     * once, so the prompt is scheduled at most once per install even if it is later cancelled.
     * With startOnboardingTimer false, the flag is still cleared and no prompt is scheduled.
     */
    fun checkFirstLaunch(startOnboardingTimer : Boolean) {
        if (sharedPreferences.getBoolean("firstOutageCenter", true)) {
            with (sharedPreferences.edit()) {
                putBoolean("firstOutageCenter", false)
                apply()
            }
            //Start onboarding timer
            if(startOnboardingTimer) {
                // Waits on Dispatchers.Default, then posts showOnboardingLogin to the main looper.
                loginJob = CoroutineScope(Dispatchers.Default).launch {
                    delay(onboardingDelay)
                    Handler(Looper.getMainLooper()).post {
                        // Covers a cancel that lands after the block was already queued on the
                        // main looper.
                        if (loginJob?.isCancelled != true) {
                            view?.showOnboardingLogin()
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region Listeners

    inner class AuthCredentialsListener : DisposableObserver<AuthCredentials>() {

        /**
         * Any credentials start polling here; onComplete then builds the menu from them.
         */
        override fun onNext(authCredentials: AuthCredentials) {
            mAuthCredentials = authCredentials
            if (mAuthCredentials != null) {
                startFetchAddresses()
            }
        }

        /**
         * After an error onComplete is not called, so the menu is not rebuilt and credentials keep
         * their previous value.
         */
        override fun onError(e: Throwable) {

        }

        override fun onComplete() {
            setUpMenu()
        }

    }

    inner class LogoutCredentialsListener : DisposableObserver<Boolean>() {

        override fun onNext(t: Boolean) {
            // Credentials are cleared before the timer stops, so a tick already posted finds a
            // guest and does nothing.
            mAuthCredentials = null
            cancelTimer()
            view?.onLogout()
        }


        override fun onError(e: Throwable) {

        }

        override fun onComplete() {
        }

    }

    /**
     * An auth denial, whether thrown or carried in the response, hides status and logs out; other
     * failures show the outage error.
     */
    private inner class AddressOutageListener : DisposableObserver<UseCaseResponse<List<AddressOutage>>>() {

        override fun onError(e: Throwable) {
            Timber.e(e, "AddressOutageListener error")
            //handle auth invalid
            if(e is AuthDeniedException) {
                view?.hideOutageStatus()
                performLogout()
            } else {
                // The first error passes false and later ones pass true; the flag lives in the
                // singleton, so it persists across resumes.
                view?.showOutageError(mHasSeenPopup)
                mHasSeenPopup = true
            }

        }

        override fun onComplete() {
            Timber.d("Get addresses with outage complete")
        }

        override fun onNext(response: UseCaseResponse<List<AddressOutage>>) {
            Timber.d("Get addresses with outage next: ${response}")
            val error = response.error
            if (error != null) {
                Timber.e(error, "Get addresses error")
            }
            // Any other error, when data is also present, still shows that data.
            if(response.error != null
                    && response.error is AuthDeniedException) {
                view?.hideOutageStatus()
                performLogout()
            } else {
                if(response.data != null) {
                    val data = response.data!!
                    view?.onAddressOutageStatus(data)
                } else {
                    view?.showOutageError(mHasSeenPopup)
                    mHasSeenPopup = true
                }
            }
        }


    }

    /**
     * Failures, whether thrown or carried in the response, are only logged.
     */
    private inner class CancelOutageListener : DisposableObserver<UseCaseResponse<Boolean>>() {
        override fun onComplete() {
            Timber.d("Cancel outage complete")
        }

        override fun onNext(t: UseCaseResponse<Boolean>) {
            Timber.d("Cancel outage next: ${t}")
            val error = t.error
            if (error != null) {
                Timber.e(error, "Cancel outage error")
                error.printStackTrace()
            } else {
                // Success is shown only when the response carries no error.
                view?.showCancelSuccess()
            }
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Cancel outageStatus error")
        }

    }

    // endregion

    companion object {
        /**
         * 60_000 ms gives one poll per minute.
         */
        private const val REFRESH_PERIOD = 60_000L// in millisec
    }
}
