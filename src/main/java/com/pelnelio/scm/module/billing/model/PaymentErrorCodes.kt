/*
 * Turns a payment error code string into the message shown to the user. SCM003 is looked up
 * through Utility.getLabelText with a string resource. Every other known code maps to a fixed
 * English sentence, and a long group of decline codes share one generic message.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility

object PaymentErrorCodes {

    /**
     * Public, unlike the other codes, so callers can compare against it directly.
     */
    const val PAYMENT_PROFILE_CANT_DELETE = "SCM003"
    private const val DECLINED = "F300"
    private const val INSUFFICIENT_FUNDS = "F301"
    private const val PROBLEM_SAVING_PAYMENT = "F201"
    private const val INVALID_ACCOUNT_DETAIL = "F304"
    private const val EXPIRED_CARD = "F305"
    private const val INVALID_CVV = "F310"
    private const val ACCOUNT_CLOSED_INACTIVE = "F302"
    private const val ACCOUNT_NOT_FOUND = "F303"
    private const val LOST_STOLEN_CARD = "F306"
    private const val FUNCTION_NOT_SUPPORTED = "F307"
    private const val CAN_BE_REPROCESSED = "F308"
    private const val BLOCKED_RESTRICTED_ACCOUNT = "F309"
    private const val AUTHORIZATION_REVOKED = "F311"
    private const val PAYMENT_STOPPED = "F312"
    private const val CUSTOMER_NOT_AUTHORIZED = "F313"
    private const val ACCOUNT_FROZEN = "F314"
    private const val NON_TRANSACTION_ACCOUNT = "F315"
    private const val RETURNED_REQUEST = "F351"
    private const val UNCOLLECTED_FUNDS = "F352"
    private const val CREDIT_ENTRY_REFUSED = "F353"
    private const val DUPLICATE_ENTRY = "F354"
    private const val CORPORATE_CUSTOMER_NOT_AUTHORIZED = "F355"


    /**
     * Matches the code exactly, case included; unknown codes, including "f300" or an empty string,
     * return an empty string, so callers must treat empty as no mapped message. For example F301
     * returns the generic unsuccessful-transaction text and F305 the expired-card text.
     */
    fun getErrorMessageByCode(errorCode: String): String {

        return when (errorCode) {
            // The only result taken from a string resource; its text comes from whatever
            // Utility.getLabelText returns for that resource.
            PAYMENT_PROFILE_CANT_DELETE -> {
                Utility.getLabelText(R.string.ML_MethodUsedInAPPOrScheduledPayment)
            }
            PROBLEM_SAVING_PAYMENT -> {
                "We are unable to add the payment method at this time. Please try again."
            }

            INVALID_ACCOUNT_DETAIL -> {
                "Your card/bank account number is not valid. Please update the details and try again."
            }

            // Every code in this group gets the same text, so adding a code to this list is enough
            // to give it that message.
            LOST_STOLEN_CARD,
            FUNCTION_NOT_SUPPORTED,
            BLOCKED_RESTRICTED_ACCOUNT,
            CAN_BE_REPROCESSED,
            ACCOUNT_NOT_FOUND,
            ACCOUNT_CLOSED_INACTIVE,
            INSUFFICIENT_FUNDS,
            DECLINED,
            AUTHORIZATION_REVOKED,
            PAYMENT_STOPPED,
            CUSTOMER_NOT_AUTHORIZED,
            RETURNED_REQUEST,
            UNCOLLECTED_FUNDS,
            NON_TRANSACTION_ACCOUNT,
            ACCOUNT_FROZEN,
            CREDIT_ENTRY_REFUSED,
            DUPLICATE_ENTRY,
            CORPORATE_CUSTOMER_NOT_AUTHORIZED
            -> {
                "The transaction was unsuccessful. Please use a different card or contact your bank."
            }

            INVALID_CVV -> {
                "Your card details are not valid. Please update your card details."
            }

            EXPIRED_CARD -> {
                "Your card is expired. Please update your card information."
            }

            else -> {
                ""
            }
        }
    }

}
