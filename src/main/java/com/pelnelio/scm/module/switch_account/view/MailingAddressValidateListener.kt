/*
 * Once validation succeeds, starts mailing address validation on the fragment, ignoring the
 * validated values.
 */
package com.pelnelio.scm.module.switch_account.view

import com.pelnelio.scm.application.validator.Validator

class MailingAddressValidateListener(private val fragment: MailingAddressFragment): Validator.OnValidateListener {
    override fun onValidateSuccess(values: List<String>) {
        fragment.validateMailingAddress(null)
    }
}
