/*
 * A no-op account drop-down callback: a selection is ignored, no item is ever reported as
 * selected, and each getItems call returns a new, empty ArrayList.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData

import java.util.ArrayList

class AccountDropDownDelegateCallbackImpl : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
    override fun setSelectedItem(registrationData: RegistrationData, optionItem: OptionItem) {}
    override fun getSelectedItem(registrationData: RegistrationData): OptionItem? = null
    override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> = ArrayList()
}
