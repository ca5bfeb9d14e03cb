package com.belroria.dominion.outage.presentation

import com.belroria.dominion.outage.presentation.about.AboutActivity
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.nearbyplaces.NearbyPlacesActivity
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlacesActivity

/**
 * Contains methods for navigation between home screens.
 */
interface NavigationController {
    /**
     * Each constant needs its own entry in destinationMap; a constant added here without one makes
     * a lookup in that map return null. The getter below builds a new map on every access.
     */
    enum class NavigationDestination{
        outageMap, nearbyPlaces, savedPlaces, about
    }

    /**
     * Starts the activity for passed in [NavigationDestination]
     */
    fun navigateToScreen(destination: NavigationDestination)

    /**
     * Returns a map of [NavigationDestination] values to their corresponding activities.
     */
    val destinationMap: Map<NavigationDestination, Class<*>>
        get() = mapOf(
            NavigationDestination.outageMap to HomeScreenActivity::class.java,
            NavigationDestination.nearbyPlaces to NearbyPlacesActivity::class.java,
            NavigationDestination.savedPlaces to SavedPlacesActivity::class.java,
            NavigationDestination.about to AboutActivity::class.java
        )
}
