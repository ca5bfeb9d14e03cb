/*
 * Supplies an account drop-down callback that provides no accounts: the item list is always a
 * fresh empty ArrayList, the selection is always null, and setting a selection has no effect on
 * the registration data.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData

class DEOutageDetailFragmentAccountDropDownDelegateCallback :
    AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {

    override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
        return ArrayList()
    }

    override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {
        return null
    }

    override fun setSelectedItem(registrationData: RegistrationData, selectedItem: OptionItem) {
    }
}
