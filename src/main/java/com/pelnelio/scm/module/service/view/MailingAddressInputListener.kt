/*
 * Passes the two-step address dialog's results back to EditServiceRequestFragment. An entered
 * value updates the fragment's unit, suggestion choice and mailing address, then revalidates.
 * Skipping the suggestion creates the service order directly.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData

class MailingAddressInputListener internal constructor(private val fragment: EditServiceRequestFragment) :
        TwoStepAddressVerificationDialog.OnInputValue {

    override fun value(value: String, data: ValidateMailingAddressData?) {
        fragment.newUnit = value.clean()
        fragment.suggAddrSelection = data?.sugg_addr_selection ?: ""
        // If data is null, the address built by mapWithJSON(null) is used and the suggestion
        // choice is set to an empty string.
        fragment.setSelectedMailingAddress(data ?: ValidateMailingAddressData.mapWithJSON(null))
        fragment.validateMailingAddress(null)
    }

    override fun onSkipSuggestion() {
        fragment.createServiceOrder()
    }

}
