/*
 * Declares the Dagger component that builds its objects from OutageModule and fills the @Inject
 * members of the listed activities, fragments and OutageCenter. Because it is @Singleton-scoped,
 * each @Singleton provider in the module yields one instance per component object. Screens
 * therefore share those instances only when they inject from the same component object.
 */
package com.belroria.dominion.outage.presentation.injection.component

import com.belroria.dominion.outage.presentation.OutageCenter
import com.belroria.dominion.outage.presentation.about.AboutActivity
import com.belroria.dominion.outage.presentation.addresslookup.AddressLookupActivity
import com.belroria.dominion.outage.presentation.addresslookup.ConfirmAddressLookupActivity
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.injection.module.OutageModule
import com.belroria.dominion.outage.presentation.nearbyplaces.NearbyPlacesActivity
import com.belroria.dominion.outage.presentation.nearbyplaces.search.SearchActivity
import com.belroria.dominion.outage.presentation.nointernet.NoInternetActivity
import com.belroria.dominion.outage.presentation.onboarding.AddressLookupFragment
import com.belroria.dominion.outage.presentation.onboarding.LoginFragment
import com.belroria.dominion.outage.presentation.onboarding.WelcomeActivity
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressActivity
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressActivity
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesActivity
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypeActivity
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlaceFragment
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlacesActivity
import com.belroria.dominion.outage.presentation.savedplaces.addsavedplace.AddSavedPlaceFragment

import dagger.Component

import javax.inject.Singleton

/**
 * A component for dependency injection.
 */
@Singleton
@Component(modules = [OutageModule::class])
interface OutageComponent {
    fun inject(aboutActivity: AboutActivity)
    fun inject(homeScreenActivity: HomeScreenActivity)
    fun inject(nearbyPlacesActivity: NearbyPlacesActivity)
    fun inject(noInternetActivity: NoInternetActivity)
    fun inject(addressLookupActivity: AddressLookupActivity)
    fun inject(confirmAddressLookupActivity: ConfirmAddressLookupActivity)
    /**
     * Fragments are injected the same way as activities, and the call has to happen before any
     * injected field is read, or those fields are still uninitialised.
     */
    fun inject(addressLookupFragment: AddressLookupFragment)
    fun inject(loginFragment: LoginFragment)
    fun inject(welcomeActivity: WelcomeActivity)
    fun inject(reportOutageConfirmAddressActivity: ReportOutageConfirmAddressActivity)
    fun inject(reportOutageLookupAddressActivity: ReportOutageLookupAddressActivity)
    fun inject(notificationPreferencesActivity: NotificationPreferencesActivity)
    fun inject(outageTypeActivity: OutageTypeActivity)
    fun inject(savedPlaceFragment: SavedPlaceFragment)
    fun inject(savedPlacesActivity: SavedPlacesActivity)
    fun inject(addSavedPlaceFragment: AddSavedPlaceFragment)
    fun inject(searchActivity: SearchActivity)
    /**
     * OutageCenter gets members injection too, so any new class needing fields from this graph
     * needs its own overload like this one.
     */
    fun inject(outageCenter: OutageCenter)
}
