/*
 * Lets the user pick a payment method, either from saved ones or by adding a new one, and returns
 * the choice through checkAndSendResultBack. It first shows PaymentMethodSelectionTypeFragment,
 * whose listener either opens ChoosePaymentMethodFragment in the same container or starts
 * NewPaymentMethodActivity for a result under REQUEST_NEW_PAYMENT_METHOD. onActivityResult then
 * forwards the added method, so a chosen saved method and a newly added one leave by the same
 * path.
 */
package com.pelnelio.scm.module.payment_method.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.payment_method.callback.PaymentMethodListener
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper

class PaymentMethodActivity : BasePaymentMethodActivity(), PaymentMethodListener,
    PaymentMethodSelectionTypeFragment.OnPaymentMethodSelectionTypeListener {

    companion object {
        /**
         * Must match the code checked in onActivityResult; results under other codes are ignored
         * here.
         */
        const val REQUEST_NEW_PAYMENT_METHOD = 1002

        fun createIntent(context: Context, extras: Bundle? = null): Intent {
            val intent = Intent(context, PaymentMethodActivity::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            return intent
        }


        fun createBundle(
            data: PaymentMethodData?,
            type: Int,
            mode: Int = 3,
            scoin: Int = 0,
        ): Bundle {
            return PaymentMethodHelper.createBundle(data, type, mode, scoin)
        }

        fun getPaymentMethodData(data: Intent?): PaymentMethodData? {
            return PaymentMethodHelper.getPaymentMethodData(data?.extras)
        }
    }

    override fun loadInitialScreen() {
        val fragment = PaymentMethodSelectionTypeFragment.newInstance(intent?.extras)
        Utility.addOrReplaceFragment(
            this@PaymentMethodActivity.supportFragmentManager,
            R.id.fragmentContainer,
            fragment, PaymentMethodSelectionTypeFragment.TAG_NAME
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result, or one without readable data, does nothing, and this screen stays
        // open for another choice.
        if (resultCode == RESULT_OK && requestCode == REQUEST_NEW_PAYMENT_METHOD) {
            val paymentMethodData = PaymentMethodHelper.getPaymentMethodData(data?.extras)
            if (paymentMethodData != null) {
                checkAndSendResultBack(paymentMethodData)
            }
        }
    }

    override fun onAddNewPaymentMethod() {
        val bundle = intent?.extras
        // The same launch extras, with the type and mode set by createBundle, go on to the
        // new-method screen after PaymentMethodHelper.removePaymentMethod is applied to them.
        PaymentMethodHelper.removePaymentMethod(bundle)
        startActivityForResult(NewPaymentMethodActivity.createIntent(this, bundle), REQUEST_NEW_PAYMENT_METHOD)
    }

    override fun onManagePaymentMethod() {
        // Started without a result, so nothing done there comes back through onActivityResult.
        startActivity(ManagePaymentMethodActivity.createIntent(this))
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethodData) {
        checkAndSendResultBack(paymentMethod)
    }


    override fun selectNewMethod() {
        onAddNewPaymentMethod()
    }

    override fun showSavedMethods() {
        showSavedMethodsScreen()
    }

    fun showSavedMethodsScreen() {
        val fragment = ChoosePaymentMethodFragment.newInstance(intent?.extras)
        // Unlike the initial load, this call passes two extra true flags to addOrReplaceFragment.
        Utility.addOrReplaceFragment(
            this@PaymentMethodActivity.supportFragmentManager,
            R.id.fragmentContainer,
            fragment, "ChoosePaymentMethodFragment",
            true, true
        )
    }

}
