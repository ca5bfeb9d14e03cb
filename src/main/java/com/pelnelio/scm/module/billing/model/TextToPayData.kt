/*
 * Collects the payment method, auto-pay date and mobile number for a text-to-pay request.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.module.payment_method.model.PaymentMethodData

class TextToPayData {
    var paymentMethodData: PaymentMethodData? = null
    var autoPayDateId:String = ""
    var autoPayDateLabel:String = ""
    var mobileNumber:String = ""
}
