/*
 * Receives the transfer service dialog's result. value writes the cleaned unit and the suggestion
 * choice to the move-in fields or the regular fields, depending on owner.isForMovein. It then
 * validates with the matching owner method. onSkipSuggestion only prefills and moves on.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData

class TransferServiceValidateCallback(val owner: TransferServiceFragment) :
    TwoStepAddressVerificationDialog.OnInputValue {
    override fun value(inputValue: String, data: ValidateMailingAddressData?) {
        // Computed once for both branches, and empty when data is null.
        val suggValue = data?.sugg_addr_selection ?: ""
        // The flag is read at the moment the dialog returns, so it picks the branch. For example,
        // with isForMovein true, validateMailingAddressMoveIn runs and newUnit stays unchanged.
        if (owner.isForMovein) {
            owner.newUnitMoveIn = inputValue.clean()
            owner.suggAddrSelectionMoveIn = suggValue
            owner.setSelectedMailingAddress(data ?: ValidateMailingAddressData.mapWithJSON(null))
            owner.preFillValues()
            owner.validateMailingAddressMoveIn(data)
        } else {
            owner.newUnit = inputValue.clean()
            owner.suggAddrSelection = suggValue
            owner.setSelectedMailingAddress(data ?: ValidateMailingAddressData.mapWithJSON(null))
            owner.preFillValues()
            owner.validateMailingAddress(data)
        }
    }

    override fun onSkipSuggestion() {
        owner.preFillValues()
        owner.loadNextPage()
    }
}
