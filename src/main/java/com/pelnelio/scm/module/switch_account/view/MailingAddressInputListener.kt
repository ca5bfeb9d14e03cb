/*
 * Passes a two-step address verification dialog's result back to MailingAddressFragment. A skip
 * goes straight to updateCISMailingAddress. A chosen value stores the cleaned unit and the
 * suggestion marker, updates the fragment, then validates again.
 */
package com.pelnelio.scm.module.switch_account.view

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.view.TwoStepAddressVerificationDialog

class MailingAddressInputListener(private val fragment: MailingAddressFragment): TwoStepAddressVerificationDialog.OnInputValue {
    override fun onSkipSuggestion() { // ok skip suggestion
        fragment.updateCISMailingAddress()
    }
    override fun value(inputValue: String, data: ValidateMailingAddressData?) { // ok user selection
        fragment.newUnit = inputValue.clean()
        // A null data yields an empty marker.
        fragment.suggAddrSelection = data?.sugg_addr_selection ?: ""
        fragment.updateWithNewSelectedValue(data)
        fragment.validateMailingAddress(null)
    }
}
