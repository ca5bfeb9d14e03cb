/*
 * Acts as an in-memory cache for the whole process, held by a Kotlin object so that every caller
 * shares the same lists and maps. Outside code fills the public role, visibility and meter-type
 * ArrayLists, while the text maps use ConcurrentHashMap. setCountries replaces the country list as
 * a whole, and states are stored per country code and looked up by code or by name.
 */
package com.pelnelio.scm.application.data

import android.util.LruCache
import com.pelnelio.scm.application.data.database.entities.GuestRole
import com.pelnelio.scm.application.data.database.entities.MeterTypeDE
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import java.util.concurrent.ConcurrentHashMap

object SCMCache {
    val readRightRoleCache = ArrayList<String>()

    val hideShowCache = ArrayList<String>()

    val guestRoleCache = ArrayList<GuestRole>()

    val meterTypeCache = ArrayList<MeterTypeDE>()

    var currentRoleId: Int = 0
    val labelTextCache = ConcurrentHashMap<String, String>()
    val errorTextCache = ConcurrentHashMap<String, String>()
    val metricCache = ConcurrentHashMap<String, String>()

    private val countries = ArrayList<SCMCountry>()
    private val states = HashMap<String, ArrayList<SCMState>>()
    /**
     * Matches on either the state code or the state name and returns the first hit in list order.
     * It returns null when the country has no stored states or none match.
     */
    fun getStateWithNameOrCode(countryCode: String, stateNameOrCode: String): SCMState? {
        return states[countryCode]?.firstOrNull { s ->
            s.stateCode == stateNameOrCode || s.stateName == stateNameOrCode
        }
    }

    fun getStatesByCountry(countryCode: String): ArrayList<SCMState> {
        // An unknown country gets a fresh empty list, so adding to that list stores nothing in the
        // cache.
        return states[countryCode] ?: ArrayList()
    }

    /**
     * Returns the live internal list, not a copy.
     */
    fun getUserCountries(): ArrayList<SCMCountry> = countries

    fun setCountries(countries: ArrayList<SCMCountry>) {
        SCMCache.countries.clear()
        SCMCache.countries.addAll(countries)
    }

    fun setStatesForCountry(countryCode: String, states: ArrayList<SCMState>) {
        // Keeps a reference to the caller's list, and a later call with the same code replaces the
        // whole entry.
        SCMCache.states[countryCode] = states
    }

    private const val SCM_COUNTRIES = "com.pelnelio.scm.COUNTRIES"
    private const val MAXIMUM_CACHE_SIZE = 1024
    /**
     * The default LruCache sizing counts entries, which gives 1024 entries.
     */
    private val BACKING_STORE: LruCache<String, Any> =
        LruCache<String, Any>(MAXIMUM_CACHE_SIZE)
}
