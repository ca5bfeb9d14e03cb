/*
 * Receives the stop service dialog's result. value stores the cleaned unit and the
 * suggested-address choice, which is empty when data is null, then sets the address, prefills and
 * validates with the original data. onSkipSuggestion only prefills and moves on, and leaves the
 * address unset.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData

class StopServiceValidateCallback(val owner: StopServiceFragment) : TwoStepAddressVerificationDialog.OnInputValue {
    override fun value(inputValue: String, data: ValidateMailingAddressData?) {
        owner.newUnit = inputValue.clean()
        owner.suggAddrSelection = data?.sugg_addr_selection ?: ""
        owner.setSelectedMailingAddress(data ?: ValidateMailingAddressData.mapWithJSON(null))
        owner.preFillValues()
        owner.validateMailingAddress(data)
    }

    override fun onSkipSuggestion() {
        owner.preFillValues()
        owner.loadNextPage()
    }
}
