/*
 * Callbacks the search presenter drives: list rows (flag true only for autocomplete results), the
 * change-address action, and the remote-config object.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search

import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.presentation.model.SearchListModel

interface SearchView{
    fun setSuggestions(suggestionModels: List<SearchListModel>, showGoogle: Boolean)
    fun goToChangeAddress()
    fun setRemoteConfig(nearbyPlaces: NearbyPlaces)
}
