/*
 * Collects the choices for an installment plan request and works out the amount from the plan's
 * total or past-due figure.
 */
package com.pelnelio.scm.module.billing.model

class RequestInstallmentPlanData {
    companion object {
        const val TOTAL_AMOUNT: String = "T"
        const val DUE_AMOUNT: String = "P"
    }
    /**
     * Plain string kept next to selectedInstallment; nothing here keeps the two in step.
     */
    var mSelectedInstallment: String = ""
    var installmentPlan: InstallmentPlanEligibility? = null
    var eligibilityInstallmentPlan: EligibleInstallmentPlan? = null
    var selectedInstallment: InstallmentData? = null

    var amountType: String = TOTAL_AMOUNT
        set(value) {
            field = value
        }
        get() {
            return field
        }

    val paymentAmount: Double
        get() = if (amountType == TOTAL_AMOUNT) {
            installmentPlan?.totalDue ?: 0.00
        } else {
            installmentPlan?.pastDue ?: 0.00
        }
}
