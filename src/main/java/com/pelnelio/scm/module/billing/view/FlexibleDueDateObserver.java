/*
 * Forwards LiveData emissions for the flexible due date screen to three static fragment handlers,
 * taking an eligible installment plan, a string, or an error depending on the action id.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan;

import androidx.lifecycle.Observer;

public final class FlexibleDueDateObserver implements Observer {
    public final int actionId;
    public final FlexibleDueDateFragment fragment;

    public FlexibleDueDateObserver(FlexibleDueDateFragment flexibleDueDateFragment, int i) {
        this.actionId = i;
        this.fragment = flexibleDueDateFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                FlexibleDueDateFragment.onEligibleInstallmentPlanChanged(this.fragment, (EligibleInstallmentPlan) obj);
                return;
            // A value that is not a String throws ClassCastException here, while null is passed
            // through unchanged.
            case 1:
                FlexibleDueDateFragment.onTextChanged(this.fragment, (String) obj);
                return;
            // Any id other than 0 or 1 expects an ErrorObserver.
            default:
                FlexibleDueDateFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
