/*
 * Opens the add-or-edit screen for a single payment method and picks its first fragment from the
 * launch extras. In update mode loadInitialScreen chooses by the stored method's type string,
 * otherwise by the visible method type number, and adds the chosen fragment with its tag into
 * fragmentContainer. The fragments report back through the PaymentMethodActionListener callbacks,
 * which lead to the base class's checkAndSendResultBack or to back navigation.
 */
package com.pelnelio.scm.module.payment_method.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.payment_method.callback.PaymentMethodActionListener
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper

class NewPaymentMethodActivity : BasePaymentMethodActivity(), PaymentMethodActionListener {
    companion object {

        /**
         * Copies any given extras onto the intent, so a bundle built by createBundle reaches
         * loadInitialScreen and, through newInstance, the fragment arguments.
         */
        fun createIntent(context: Context, extras: Bundle? = null): Intent {
            val intent = Intent(context, NewPaymentMethodActivity::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            return intent
        }

        fun createBundle(
            data: PaymentMethodData?,
            type: Int,
            mode: Int = 3,
        ): Bundle {
            return PaymentMethodHelper.createBundle(data, type, mode)
        }

        fun getPaymentMethodData(data: Intent?): PaymentMethodData? {
            return PaymentMethodHelper.getPaymentMethodData(data?.extras)
        }
    }


    override fun loadInitialScreen() {
        // Each branch yields a fragment with its tag, or a pair of nulls when no screen matches.
        val fragmentDataWithTag = if (PaymentMethodHelper.isForUpdate(intent?.extras)) {
            val paymentMethodData = PaymentMethodHelper.getPaymentMethodData(intent?.extras)
            if (paymentMethodData != null) {
                when (paymentMethodData.type) {
                    "CARD" -> Pair(
                        CardDetailFragment.newInstance(intent?.extras),
                        "CardDetailFragment"
                    )

                    "BANK" -> Pair(
                        BankDetailFragment.newInstance(intent?.extras),
                        "BankDetailFragment"
                    )


                    "PAYPAL", "VENMO", "GOOGLE_PAY" -> Pair(
                        WalletPaymentMethodDetailFragment.newInstance(intent?.extras),
                        "PlaceholderFragment"
                    )

                    else -> Pair(null, null)
                }
            } else {
                // Update mode without readable data falls back to the type chooser instead of an
                // empty screen.
                Pair(
                    PaymentMethodTypeFragment.newInstance(intent?.extras),
                    "PaymentMethodTypeFragment"
                )
            }
        } else {
            // For example, a value of 2 opens the card form, 1 the bank form and 3 the type
            // chooser; any other value leaves the pair null.
            when (PaymentMethodHelper.getVisibleMethodType(intent?.extras)) {
                2 -> Pair(
                    CardDetailFragment.newInstance(intent?.extras),
                    "CardDetailFragment"
                )

                1 -> Pair(
                    BankDetailFragment.newInstance(intent?.extras),
                    "BankDetailFragment"
                )

                3 -> Pair(
                    PaymentMethodTypeFragment.newInstance(intent?.extras),
                    "PaymentMethodTypeFragment"
                )

                else -> Pair(null, null)
            }
        }

        // Both parts must be present; for an unmatched type or value nothing is added and the
        // container stays empty.
        if (fragmentDataWithTag.first != null && fragmentDataWithTag.second != null) {
            Utility.addOrReplaceFragment(
                this@NewPaymentMethodActivity.supportFragmentManager,
                R.id.fragmentContainer,
                fragmentDataWithTag.first!!,
                fragmentDataWithTag.second!!
            )
        }
    }

    override fun onPaymentMethodAddedOrUpdated(paymentMethod: PaymentMethodData) {
        checkAndSendResultBack(paymentMethod)
    }

    override fun onPaymentMethodCanceled() {
        onBackPressed()
    }

    override fun onPaymentMethodRemoved() {
        // Removal passes null to checkAndSendResultBack, unlike the add or update path, which
        // passes the saved method.
        checkAndSendResultBack(null)
    }

}
