/*
 * Supplies an account drop-down callback with nothing in it: getItems returns a new empty list on
 * each call, getSelectedItem returns null, and setSelectedItem ignores its input, whatever
 * RegistrationData is passed.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData

class StartServiceAccountDropDownCallback :
    AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
    override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> =
        arrayListOf()

    override fun getSelectedItem(registrationData: RegistrationData): OptionItem? =
        null

    override fun setSelectedItem(registrationData: RegistrationData, selectedItem: OptionItem) = Unit
}
