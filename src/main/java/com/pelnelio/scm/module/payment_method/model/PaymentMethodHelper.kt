package com.pelnelio.scm.module.payment_method.model

import android.content.Intent
import android.os.Bundle

/**
 * Builds and reads the extras the payment method screens pass to each other: the method to show
 * or edit, the action (1 hands the method back to the caller, 2 saves it to the profile), the
 * visible method types (1 bank, 2 card, 3 all) and the module that asked (1 auto pay).
 */
object PaymentMethodHelper {
    /**
     * BasePaymentMethodActivity writes this key itself before opening the wallet screen.
     */
    private const val EXTRA_ACTION = "com.pelnelio.scm.ACTION"
    private const val EXTRA_PAYMENT_METHOD = "com.pelnelio.scm.PAYMENT_METHOD"
    private const val EXTRA_VISIBLE_METHODS_TYPE = "com.pelnelio.scm.VISIBLE_METHODS_TYPE"
    private const val EXTRA_REQUEST_FROM = "com.pelnelio.scm.REQUEST_FROM"

    /**
     * Sample methods for filling the forms by hand.
     */
    val dummyPaymentMethods: ArrayList<PaymentMethodData> by lazy {
        arrayListOf(PaymentMethodData("BANK").apply {
            accountHolderName = "John Smith"
            routingNumber = "011000015"
            bankAccountNumber = "123456789"
            bankName = "Federal Reserve Bank"
            bankAccountType = BankAccountType.PERSONAL_CHECKING
            nickName = "My Checking"
        }, PaymentMethodData("CARD").apply {
            cardNumber = "4111111111111111"
            nameOnCard = "John Smith"
            expiryDate = "12/30"
            cvv = "123"
            nickName = "My Card"
        })
    }

    /**
     * A method in the bundle means it is edited (or preselected); without one a new method is
     * entered.
     */
    fun createBundle(
        data: PaymentMethodData?,
        @PaymentMethodAction action: Int,
        @VisibleMethodsType visibleMethodsType: Int = 3,
        @RequestFrom requestFrom: Int = 0,
    ): Bundle {
        val bundle = Bundle()
        if (data != null) {
            bundle.putParcelable(EXTRA_PAYMENT_METHOD, data)
        }
        bundle.putInt(EXTRA_ACTION, action)
        bundle.putInt(EXTRA_VISIBLE_METHODS_TYPE, visibleMethodsType)
        bundle.putInt(EXTRA_REQUEST_FROM, requestFrom)
        return bundle
    }

    fun createBundleForNewMethod(@PaymentMethodAction action: Int): Bundle {
        return createBundle(null, action)
    }

    fun getPaymentMethodData(bundle: Bundle?): PaymentMethodData? {
        return bundle?.getParcelable(EXTRA_PAYMENT_METHOD)
    }

    fun isForUpdate(bundle: Bundle?): Boolean {
        return getPaymentMethodData(bundle) != null
    }

    @PaymentMethodAction
    fun getAction(bundle: Bundle?): Int {
        return bundle?.getInt(EXTRA_ACTION, 1) ?: 1
    }

    @VisibleMethodsType
    fun getVisibleMethodType(bundle: Bundle?): Int {
        return bundle?.getInt(EXTRA_VISIBLE_METHODS_TYPE, 3) ?: 3
    }

    @RequestFrom
    fun getRequestFromWhichModule(bundle: Bundle?): Int {
        return bundle?.getInt(EXTRA_REQUEST_FROM, 0) ?: 0
    }

    fun removePaymentMethod(bundle: Bundle?) {
        bundle?.remove(EXTRA_PAYMENT_METHOD)
    }

    /**
     * The result intent carries the method under the same key getPaymentMethodData reads.
     */
    fun createResultData(data: PaymentMethodData?): Intent {
        val intent = Intent()
        intent.putExtra(EXTRA_PAYMENT_METHOD, data)
        return intent
    }
}
