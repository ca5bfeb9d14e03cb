/*
 * Fans out LiveData emissions for the pay bill screen to eleven static fragment handlers, covering
 * duplicate payment checks, payment tokens, lists, payment responses, rating data, payment method
 * data, a flag and errors. The action id fixed at construction decides both the handler and the
 * cast applied to the raw value, so each id has to be attached to the LiveData whose type matches
 * its branch.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.PaymentResponse;
import com.pelnelio.scm.module.billing.model.RatingData;
import com.pelnelio.scm.module.payment_method.model.DuplicatePaymentDetail;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class PayBillObserver implements Observer {
    public final int actionId;
    public final PayBillFragment fragment;

    public PayBillObserver(PayBillFragment payBillFragment, int i) {
        this.actionId = i;
        this.fragment = payBillFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                PayBillFragment.onDuplicatePaymentDetailChanged(this.fragment, (DuplicatePaymentDetail) obj);
                return;
            case 1:
                PayBillFragment.onPaymentTokenChanged(this.fragment, (PaymentToken) obj);
                return;
            // Errors use id 2 here rather than the default branch used by most observers in this
            // package.
            case 2:
                PayBillFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
            case 3:
                PayBillFragment.onUserPaymentTokenChanged(this.fragment, (UserPaymentToken) obj);
                return;
            case 4:
                PayBillFragment.onFirstListChanged(this.fragment, (ArrayList) obj);
                return;
            case 5:
                PayBillFragment.onSecondListChanged(this.fragment, (ArrayList) obj);
                return;
            case 6:
                PayBillFragment.onFirstPaymentResponseChanged(this.fragment, (PaymentResponse) obj);
                return;
            case 7:
                PayBillFragment.onRatingDataChanged(this.fragment, (RatingData) obj);
                return;
            // Ids 6 and 8 both cast to PaymentResponse but reach distinct handlers, so the id
            // alone decides which response path runs.
            case 8:
                PayBillFragment.onSecondPaymentResponseChanged(this.fragment, (PaymentResponse) obj);
                return;
            case 9:
                PayBillFragment.onPaymentMethodDataChanged(this.fragment, (PaymentMethodData) obj);
                return;
            // Id 10 and any higher or negative id cast the value to Boolean.
            default:
                PayBillFragment.onFlagChanged(this.fragment, (Boolean) obj);
                return;
        }
    }
}
