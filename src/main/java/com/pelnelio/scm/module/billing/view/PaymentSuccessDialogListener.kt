/*
 * Chooses what follows the dismissal of the payment-success dialog. An in-app rating prompt
 * appears only for a payment that is not future-dated, made by a logged-in user, with a total
 * under 50, fewer than 3 rating attempts and no earlier rating; in any other case the fragment
 * reports success and finishes. For example, 2 attempts allow the prompt, while 3 skip it.
 */
package com.pelnelio.scm.module.billing.view

import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.module.billing.model.PaymentResponse
import com.pelnelio.scm.module.common.model.DialogListener

class PaymentSuccessDialogListener(
    private val isFuture: Boolean,
    private val paymentResponse: PaymentResponse,
    private val fragment: PayBillFragment
) : DialogListener {
    override fun onDialogDismissed(clicked: Boolean) {
        when {
            !isFuture && SharedUser.isLoggedIn() && paymentResponse.totalAmount < 50 && fragment.ratingData.rateAppAttempt < 3 && !fragment.ratingData.isCustomerRated -> fragment.showInAppRatingDialog()
            else -> fragment.notifyPaymentSuccessAndFinish()
        }
    }
}
