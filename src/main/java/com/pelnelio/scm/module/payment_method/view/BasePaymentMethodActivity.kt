/*
 * Hosts the payment-method flow in one fragment container, and subclasses choose the first screen
 * through loadInitialScreen. A type picked in PaymentMethodTypeFragment arrives in
 * onPaymentMethodTypeSelected, which opens the bank or card detail fragment; each fragment
 * receives this activity's intent extras. A finished method goes back through
 * checkAndSendResultBack, while back navigation unwinds the fragment stack before cancelling.
 * Results are set only when the activity was started for a result.
 */
package com.pelnelio.scm.module.payment_method.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.Constants
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper

abstract class BasePaymentMethodActivity : BaseActivity(),
    PaymentMethodTypeFragment.OnPaymentMethodTypeListener {

    /**
     * Action code; starts at 1 and is replaced with PaymentMethodHelper.getAction on the intent
     * extras when PayPal is chosen.
     */
    private var actionType = 1

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    /**
     * The layout is inflated first so that fragmentContainer exists before the subclass's
     * loadInitialScreen runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_method)
        loadInitialScreen()
    }

    abstract fun loadInitialScreen()

    /**
     * Shows the card form in fragmentContainer with the activity's extras as its arguments;
     * openNewBankScreen does the same for the bank form.
     */
    fun openNewCardScreen() {
        Utility.addOrReplaceFragment(
            supportFragmentManager,
            R.id.fragmentContainer,
            CardDetailFragment.newInstance(intent?.extras),
            "CardDetailFragment",
            true, true
        )

    }

    fun openNewBankScreen() {
        Utility.addOrReplaceFragment(
            supportFragmentManager,
            R.id.fragmentContainer,
            BankDetailFragment.newInstance(intent?.extras),
            "BankDetailFragment",
            true, true
        )
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_PaymentMethod))
    }

    /**
     * Sets RESULT_OK only when callingActivity is non-null, meaning the activity was started for a
     * result. The result data is built by PaymentMethodHelper, or is null when data is null. The
     * activity finishes in every case.
     */
    fun checkAndSendResultBack(data: PaymentMethodData?) {
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK, data?.let { PaymentMethodHelper.createResultData(it) })
        }
        finish()
    }

    private fun checkGooglePayClient() {
        showLoader()
    }

    private fun setResultListenerForPaypal() {

    }

    private fun tokenizeGooglePayAccount() {
    }

    private fun getBraintreeMerchantIDBasedOnServer(): String {
        val braintreeMerchantID = Constants.BRAINTREE_MERCHANT_ID_DEV
        Log.e("SDK Integration:", "Braintree Merchant ID for release is = $braintreeMerchantID")
       return braintreeMerchantID
    }

    private fun tokenizePayPalAccount() {
        showLoader()
    }

    private fun tokenizeVenmoAccount() {
       showLoader()
    }

    private fun openWalletDetailScreen(nonce: String?, email: String?, paymentOptionType: String?) {
        Log.e("SDK Integration:", "Nonce created for wallet payment method")
        intent.putExtra("payment_nonce", nonce)
        intent.putExtra("wallet_email", email)
        intent.putExtra("payment_option_type", paymentOptionType)
        intent.putExtra("com.pelnelio.scm.ACTION", actionType)

        Utility.addOrReplaceFragment(
            supportFragmentManager,
            R.id.fragmentContainer,
            WalletPaymentMethodDetailFragment.newInstance(intent?.extras),
            "WalletPaymentMethodDetailFragment",
            true, true
        )
    }

    /**
     * Back first pops fragments from the back stack. Only when the stack is empty does it set
     * RESULT_CANCELED (if started for a result) and finish.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            if (callingActivity != null) {
                setResult(Activity.RESULT_CANCELED, null)
            }
            finish()
        }
    }

    /**
     * Routes the chosen type: BANK and CARD open their detail forms, and the wallet types go to
     * their own steps. A string that matches no branch does nothing.
     */
    override fun onPaymentMethodTypeSelected(
        paymentMethodType: String
    ) {
        when (paymentMethodType) {
            "BANK" -> {
                openNewBankScreen()
            }

            "CARD" -> {
                openNewCardScreen()
            }

            "GOOGLE_PAY" -> {
                checkGooglePayClient()
            }

            "PAYPAL" -> {
                actionType = PaymentMethodHelper.getAction(intent.extras)
                tokenizePayPalAccount()
            }

            "VENMO" -> {
                tokenizeVenmoAccount()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setResultListenerForPaypal()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }
}
