/*
 * After the bank form passes validation, copies the form into the fragment's bankData. Until
 * isBankNameFetched is true, the only step is fetchBankName, called with the cleaned routing
 * number. Once the name is known, the data is either saved or handed back to the caller.
 */
package com.pelnelio.scm.module.payment_method.view

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.validator.Validator

class BankValidateListener(val fragment: BankDetailFragment) : Validator.OnValidateListener {
    override fun onValidateFailed(errors: List<String>) {

    }

    override fun onValidateSuccess(values: List<String>) {
        fragment.fillBankDetail()
        if (fragment.isBankNameFetched) {
            // When actionType is 2, the fragment adds or updates the method itself; any other
            // value returns bankData to the caller.
            if (fragment.actionType == 2) {
                if (fragment.isForUpdate) {
                    //For Update bank method
                    fragment.updateBankMethod()
                } else {
                    //For Add new bank method
                    fragment.addNewBankMethod()
                }
            } else {
                //Return the filled bank data to the caller
                fragment.sendSuccessResultBackToCaller(fragment.bankData!!)
            }
        } else fragment.fetchBankName(fragment.bankData?.routingNumber.clean())
    }
}
