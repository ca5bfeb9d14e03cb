/*
 * Delivers LiveData values on the payment method management screen to nine static
 * ManagePaymentMethodFragment handlers, one per kind code. Each branch casts the value to what its
 * handler takes, so a kind paired with the wrong LiveData throws ClassCastException on the first
 * non-null value. Unlike the other observers here, the error case is kind 0 rather than the
 * default.
 */
package com.pelnelio.scm.module.payment_method.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.payment_method.model.PaymentAutoPayDetails;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodDataUpdate;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;

import java.util.ArrayList;

public final class ManagePaymentMethodObserver implements Observer {
    /**
     * Code 0 is an error, 1, 2 and 7 are lists, 3 and 4 PaymentMethodDataUpdate, 5 a token, 6
     * PaymentMethodData, and all others auto-pay details.
     */
    public final int kind;
    public final ManagePaymentMethodFragment fragment;

    public ManagePaymentMethodObserver(ManagePaymentMethodFragment managePaymentMethodFragment, int kind) {
        this.kind = kind;
        this.fragment = managePaymentMethodFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ManagePaymentMethodFragment.onPaymentMethodError(this.fragment, (ErrorObserver) value);
                return;
            case 1:
                ManagePaymentMethodFragment.onPaymentMethodsLoaded(this.fragment, (ArrayList) value);
                return;
            case 2:
                // Kinds 1, 2 and 7 share the ArrayList type, so only the kind decides which
                // handler sees a list.
                ManagePaymentMethodFragment.onPaymentMethodListUpdated(this.fragment, (ArrayList) value);
                return;
            case 3:
                ManagePaymentMethodFragment.onPaymentMethodUpdated(this.fragment, (PaymentMethodDataUpdate) value);
                return;
            case 4:
                ManagePaymentMethodFragment.onPaymentMethodUpdateResult(this.fragment, (PaymentMethodDataUpdate) value);
                return;
            case 5:
                ManagePaymentMethodFragment.onPaymentTokenReceived(this.fragment, (PaymentToken) value);
                return;
            case 6:
                ManagePaymentMethodFragment.onPaymentMethodDataChanged(this.fragment, (PaymentMethodData) value);
                return;
            case 7:
                ManagePaymentMethodFragment.onPaymentListReceived(this.fragment, (ArrayList) value);
                return;
            // Kind 8 and any unlisted code reach here.
            default:
                ManagePaymentMethodFragment.onAutoPayDetailsChanged(this.fragment, (PaymentAutoPayDetails) value);
                return;
        }
    }
}
