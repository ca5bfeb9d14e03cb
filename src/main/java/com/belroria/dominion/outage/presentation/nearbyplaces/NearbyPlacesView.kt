/*
 * Screen contract the presenter drives: the presenter reads the selected category from it and
 * pushes categories, location, results, loading state, paging visibility and save confirmations to
 * it.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces

import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.presentation.model.CategoryModel
import com.belroria.dominion.outage.presentation.model.PlaceModel

interface NearbyPlacesView {
    val selectedCategory: CategoryModel?

    fun setNearbyPlaces(nearbyPlaces: NearbyPlaces)
    fun setCategories(categories: List<CategoryModel>)
    fun setLocation(location: Location)
    fun setSearchResults(places: List<PlaceModel>)
    /**
     * Visible only while the last page returned a non-empty next-page token.
     */
    fun setLazyLoadVisibility(visible: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showAddPlaceSuccess(name: String)
}
