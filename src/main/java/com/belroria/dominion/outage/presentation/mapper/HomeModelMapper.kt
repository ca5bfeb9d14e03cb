/*
 * Converts domain home-menu and outage-address objects into presentation models, each of which
 * starts unselected. The public HomeMenu overload passes each menu item through the private item
 * overload, so the items keep their order.
 */
package com.belroria.dominion.outage.presentation.mapper

import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.HomeMenu
import com.belroria.dominion.outage.domain.HomeMenuItem
import com.belroria.dominion.outage.presentation.model.AddressModel
import com.belroria.dominion.outage.presentation.model.HomeMenuItemModel
import com.belroria.dominion.outage.presentation.model.HomeMenuModel
import javax.inject.Inject

class HomeModelMapper @Inject constructor() {

    fun transform(homeMenu: HomeMenu): HomeMenuModel {
        // The arguments are positional, so they must stay in HomeMenuModel's constructor order.
        // The sixth and tenth slots get empty strings rather than domain values.
        return HomeMenuModel(
            homeMenu.addressDescription,
            homeMenu.changeAddressButton,
            homeMenu.items.map { transform(it) },
            homeMenu.linkDescription,
            homeMenu.linkURL,
            "",
            homeMenu.logOutDescription,
            homeMenu.logOutButton,
            homeMenu.cancelButton,
            ""
        )
    }

    fun transform(addressOutage: AddressOutage): AddressModel {
        return AddressModel(addressOutage.address.addressBeginning, addressOutage.address.addressEnd, false)
    }

    private fun transform(menuItem: HomeMenuItem): HomeMenuItemModel {
        return HomeMenuItemModel(menuItem.area, menuItem.title, false)
    }
}
