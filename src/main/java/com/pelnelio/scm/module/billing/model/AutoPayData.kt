/*
 * Holds auto-pay settings: an edit flag, the chosen date id and label, an optional payment method
 * and bank, and the available banks. ENROLL, EDIT and UN_ENROLL are the integer codes 1, 2 and 0.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData

import java.util.ArrayList

class AutoPayData {

    var isForEdit = false
    var autoPayDateId = ""
    var autoPayDateLabel = ""

    var paymentMethodData: PaymentMethodData? = null
    var autoPayBankData: AutoPayBankData? = null
    var availableAutoPayBanks = ArrayList<AutoPayBankData>(0)

    companion object {
        const val ENROLL = 1
        const val EDIT = 2
        const val UN_ENROLL = 0
    }
}
