/*
 * One observer class serves four LiveData streams of the payment location fragment. The action
 * number fixed at construction picks both the cast applied to the incoming value and the static
 * handler that receives it along with the fragment.
 */
package com.pelnelio.scm.module.billing.view.payment_location;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.outage.model.PlaceDetail;

import java.util.ArrayList;

// Forwards LiveData updates to the fragment handler picked by actionId.
public final class PaymentLocationObserver implements Observer {
    public final int actionId;
    public final PaymentLocationFragment fragment;

    public PaymentLocationObserver(PaymentLocationFragment paymentLocationFragment, int i) {
        this.actionId = i;
        this.fragment = paymentLocationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both 0 and 2 cast to a raw ArrayList but reach different handlers, so swapping those
        // numbers routes lists silently to the wrong handler rather than failing; 1 expects a
        // PlaceDetail and any other number an ErrorObserver.
        switch (this.actionId) {
            case 0:
                PaymentLocationFragment.onFirstListChanged(this.fragment, (ArrayList) obj);
                return;
            case 1:
                PaymentLocationFragment.onPlaceDetailChanged(this.fragment, (PlaceDetail) obj);
                return;
            case 2:
                PaymentLocationFragment.onSecondListChanged(this.fragment, (ArrayList) obj);
                return;
            default:
                PaymentLocationFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
