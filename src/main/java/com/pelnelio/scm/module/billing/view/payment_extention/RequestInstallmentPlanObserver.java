/*
 * One observer class serves two LiveData streams of the request installment plan fragment. The
 * action number fixed at construction decides whether the value is cast to Boolean and sent to the
 * result handler or cast to ErrorObserver and sent to the error handler.
 */
package com.pelnelio.scm.module.billing.view.payment_extention;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

// Forwards LiveData updates to the fragment handler picked by actionId.
public final class RequestInstallmentPlanObserver implements Observer {
    public final int actionId;
    public final RequestInstallmentPlanFragment fragment;

    public RequestInstallmentPlanObserver(RequestInstallmentPlanFragment requestInstallmentPlanFragment, int i) {
        this.actionId = i;
        this.fragment = requestInstallmentPlanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value passes either cast unchanged, so the handler receives null; a value of the
        // other type, such as an ErrorObserver with actionId 0, throws ClassCastException.
        switch (this.actionId) {
            case 0:
                RequestInstallmentPlanFragment.onRequestResultChanged(this.fragment, (Boolean) obj);
                return;
            default:
                RequestInstallmentPlanFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
