/*
 * Chooses the amount for a payment extension request: the full balance or only the past balance.
 */
package com.pelnelio.scm.module.billing.model

class RequestExtensionData {
    companion object {
        const val TOTAL_AMOUNT: String = "T"
        const val DUE_AMOUNT: String = "P"
    }

    var eligibility: PaymentExtensionEligibility? = null
    var amountType: String = TOTAL_AMOUNT
        set(value) {
            field = value
        }
        get() {
            return field
        }

    val paymentAmount: Double
        get() = if (amountType == TOTAL_AMOUNT) {
            eligibility?.balanceTotal ?: 0.00
        } else {
            eligibility?.pastBalance ?: 0.00
        }
}
