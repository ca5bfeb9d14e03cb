/*
 * Declares the callbacks HomePresenter uses to push map, menu, location, category and
 * outage-status data to the home screen, and to request alerts, logout handling and the onboarding
 * login prompt.
 */
package com.belroria.dominion.outage.presentation.homescreen

import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.remoteconfig.OutageStatusConfig
import com.belroria.dominion.outage.presentation.model.CategoryModel
import com.belroria.dominion.outage.presentation.model.HomeMenuModel

interface HomeView {

    fun setMapUrl(url: String)
    fun onMapLoadError()
    fun onLogout()
    fun setMenuData(menuData: HomeMenuModel)
    fun setOutageCategories(categories: List<CategoryModel>)
    fun setUserLocation(location: Location)
    fun onAddressOutageStatus(outageStatus: List<AddressOutage>)
    /**
     * hasSeenPopup is false only for the first outage error the presenter reports.
     */
    fun showOutageError(hasSeenPopup: Boolean)
    fun hideOutageStatus()
    fun showCancelSuccess()
    fun setOutageStatusConfig(outageStatusConfig: OutageStatusConfig)
    fun showOnboardingLogin()

}
