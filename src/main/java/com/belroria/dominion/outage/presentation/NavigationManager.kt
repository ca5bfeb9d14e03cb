/*
 * Opens the home screen centred on a given Location, which travels as a parcelable extra under
 * MAP_LOCATION_KEY so that the receiving screen can read it back with the same key.
 */
package com.belroria.dominion.outage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity

class NavigationManager(private val context: Context){
    companion object {
        const val MAP_LOCATION_KEY = "mapLocationKey"
    }

    /**
     * Starts the [HomeScreenActivity] and navigates to the location from [location]
     */
    fun navigateHomeWithDestination(location: Location){
        val intent = Intent(context, HomeScreenActivity::class.java).apply {
            // With CLEAR_TOP, if the home screen is already in the task, the activities above it
            // are finished instead of a second copy being stacked.
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        intent.putExtras(Bundle().apply {
            putParcelable(MAP_LOCATION_KEY, location)
        })
        context.startActivity(intent)
    }
}
