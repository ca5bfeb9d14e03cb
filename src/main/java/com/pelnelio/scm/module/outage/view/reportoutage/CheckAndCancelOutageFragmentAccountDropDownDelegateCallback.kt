/*
 * Gives the account drop-down callback nothing to offer: getItems returns a new empty list,
 * getSelectedItem always returns null, and setSelectedItem ignores the chosen item, so no options
 * appear and no selection is ever stored.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData

class CheckAndCancelOutageFragmentAccountDropDownDelegateCallback : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
    override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
        return ArrayList()
    }

    override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {
        return null
    }

    override fun setSelectedItem(registrationData: RegistrationData, selectedItem: OptionItem) {
    }
}
