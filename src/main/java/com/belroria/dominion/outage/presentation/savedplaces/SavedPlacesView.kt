/*
 * Callbacks the saved-places presenter uses to show loaded places, bold address suggestions, name
 * and address validity, and save results.
 */
package com.belroria.dominion.outage.presentation.savedplaces

import android.text.SpannableString

import com.belroria.dominion.outage.domain.SavedPlace

interface SavedPlacesView {
    fun setSavedPlaces(savedPlaces: MutableList<SavedPlace>?)
    fun setSuggestions(suggestions: List<SpannableString>)
    fun setAddressValid(valid: Boolean)
    fun saveAddressSuccess()
    fun saveAddressComplete()
    fun setNameValid(valid: Boolean)
}
