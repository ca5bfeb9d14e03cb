package com.pelnelio.scm.module.payment_method.network;

import com.pelnelio.scm.module.payment_method.model.BillingAddress;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;

import java.util.HashMap;

public abstract class PaymentMethodAddressHelper {

    // Stores the value under the given key and returns the payment method's billing address.
    public static BillingAddress putAndGetBillingAddress(String value, HashMap<String, String> params, String key, PaymentMethodData paymentMethodData) {
        // String.valueOf turns a null value into the text "null", and put replaces any earlier
        // value under the key.
        params.put(key, String.valueOf(value));
        return paymentMethodData.getBillingAddress();
    }
}
