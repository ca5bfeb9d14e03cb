/*
 * Runs after form validation on the enroll fragment and decides whether to call its enrollment
 * API. The amount is checked first only for the two green power rider codes with isBlokedCheck
 * set. In that case it must be even, so an amount of 10 enrolls while 7 shows an alert instead;
 * every other case enrolls directly.
 */
package com.pelnelio.scm.module.renewable_energy.views

import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.validator.Validator

class InitListenerValidateCallback(private val mFragment: EnrollRenewableEnergyFragment) :
    Validator.OnValidateListener {

    override fun onValidateSuccess(values: MutableList<String>) {
        if (mFragment.riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || mFragment.riderData?.riderCode == RenewableEnergyActivity.greenPowerKR) {
            if (mFragment.isBlokedCheck) {
                if ((mFragment.icvAmountId?.text.toString().parseInt() % 2 == 0)) {
                    mFragment.hitApiToEnrollProgram()
                } else {
                    SCMAlertDialog.showDialog(
                        "*Must be a whole dollar amount in multiple of \$2",
                        mFragment.requireActivity()
                    )
                }
            } else {
                mFragment.hitApiToEnrollProgram()
            }
        } else {
            mFragment.hitApiToEnrollProgram()
        }
    }

    /**
     * Failed validation triggers no action here.
     */
    override fun onValidateFailed(errors: MutableList<String>) {

    }
}
