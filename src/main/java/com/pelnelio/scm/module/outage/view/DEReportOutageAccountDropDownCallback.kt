/*
 * Implements the account drop-down callback with no accounts. getItems gives a new empty list,
 * getSelectedItem gives null and setSelectedItem ignores the choice, so a drop-down bound to it
 * has nothing to list or remember.
 */
package com.pelnelio.scm.module.outage.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData

import java.util.ArrayList

class DEReportOutageAccountDropDownCallback : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
    override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
        return arrayListOf()
    }

    override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {
        return null
    }

    override fun setSelectedItem(registrationData: RegistrationData, selectedItem: OptionItem) {
    }

}
