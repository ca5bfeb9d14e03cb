/*
 * Handles the two exits of the address verification dialog for stop service once the mailing
 * address is eligible. Both paths run the same steps on the owning StopServiceFragment, in order:
 * store the mailing address, file a "Service Requests" request through the view model, prefill
 * values, then load the next page. value takes the address from the dialog's data, while
 * onSkipSuggestion takes the last entry of the owner's validation list.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData

class StopServiceEligibleCallback(val owner: StopServiceFragment) : TwoStepAddressVerificationDialog.OnInputValue {
    override fun value(inputValue: String, data: ValidateMailingAddressData?) {
        // A null data stores the value from mapWithJSON(null) in its place.
        owner.setSelectedMailingAddress(
            data ?: ValidateMailingAddressData.mapWithJSON(null)
        )
        // The request is keyed by getAccountNumber. A signed-in user gets "Auth Stop Service",
        // anyone else "UnAuth Stop Service".
        owner.viewModel.createC4CRequest(
            owner.getAccountNumber(),
            "Service Requests",
            if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
            UserBehaviourUtils.Service.stopEligibleMailingAddress,
            extraParams = owner.extraC4CParams(),
            notes = owner.getC4cTicketNotesForEligibleMailingAddress(),
            premiseId = owner.selectedPropertyAddress?.premiseId.clean(),
            contractAccountNumber = owner.getContractAccountNumber(),
        )
        owner.preFillValues()
        owner.loadNextPage()
    }

    override fun onSkipSuggestion() {
        // The list must not be empty, since Kotlin's last() throws on an empty collection.
        owner.setSelectedMailingAddress(owner.validateMailingAddressData.last())
        owner.viewModel.createC4CRequest(
            owner.getAccountNumber(),
            "Service Requests",
            if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
            UserBehaviourUtils.Service.stopEligibleMailingAddress,
            extraParams = owner.extraC4CParams(),
            notes = owner.getC4cTicketNotesForEligibleMailingAddress(),
            premiseId = owner.selectedPropertyAddress?.premiseId.clean(),
            contractAccountNumber = owner.getContractAccountNumber(),
        )
        owner.preFillValues()
        owner.loadNextPage()
    }
}
