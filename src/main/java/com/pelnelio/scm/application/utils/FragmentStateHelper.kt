/*
 * Keeps fragment saved states in memory under caller keys, so a fragment that was removed can be
 * recreated later with its earlier state.
 */
package com.pelnelio.scm.application.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentStateHelper(val fragmentManager: FragmentManager) {
    private val fragmentSavedStates: MutableMap<String, Fragment.SavedState?> = mutableMapOf()

    fun saveState(fragment: Fragment, key: String) {
        if (fragment.isAdded) {
            fragmentSavedStates[key] = fragmentManager.saveFragmentInstanceState(fragment)
        }
    }

    fun restoreState(fragment: Fragment, key: String) {
        fragmentSavedStates[key]?.let {
            // setInitialSavedState is allowed only before the fragment is added, so a fragment
            // that is already added keeps its current state.
            if (!fragment.isAdded) {
                fragment.setInitialSavedState(it)
            }
        }
    }
}
