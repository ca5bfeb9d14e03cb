/*
 * Holds a donation flow's selections in one process-wide object: amount, account identifiers,
 * statuses and donation type. It starts on option "1" (one-time); clearDefault restores every
 * starting value, and isRecurring tells whether option "2" is chosen.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl

object EnergyShareUtils {

    var selectedAmount: Int = 1
    var bpNumber:String = ""
    var accountNumber:String = ""
    var accountStatus: ArrayList<AccountStatus> = arrayListOf()

    val donationTypes = arrayListOf<OptionItem>(
        OptionItemImpl("1", "One Time Donation"),
        OptionItemImpl("2", "Monthly Contribution")
    )

    /**
     * first would throw if no item matched, but "1" is always in donationTypes.
     */
    var selectedDonationType:OptionItem = donationTypes.first { item -> item.optionId.equals("1", true) }

    fun clearDefault(){
        selectedAmount = 1
        bpNumber = ""
        accountNumber = ""
        accountStatus = arrayListOf()
        selectedDonationType = donationTypes.first { item -> item.optionId.equals("1", true) }
    }

    fun getRecurringDonationType():OptionItem {
        return donationTypes.first { item -> item.optionId.equals("2", true) }
    }

    fun isRecurring(): Boolean{
        return selectedDonationType.optionId == "2"
    }
}
