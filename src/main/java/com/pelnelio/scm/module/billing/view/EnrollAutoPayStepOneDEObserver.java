/*
 * Passes observed values for EnrollAutoPayStepOneFragmentDE to eight static handlers, casting each
 * one to the type its selector expects. Selectors 0 to 2 carry data models: a notification
 * preference, a bill summary and an eligible installment plan. Selector 3 and everything after it
 * carry an ErrorObserver, so five different handlers receive errors.
 */
package com.pelnelio.scm.module.billing.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.BillSummary;
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan;
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference;

public final class EnrollAutoPayStepOneDEObserver implements Observer {
    public final int selector;
    public final EnrollAutoPayStepOneFragmentDE fragment;

    public EnrollAutoPayStepOneDEObserver(EnrollAutoPayStepOneFragmentDE enrollAutoPayStepOneFragmentDE, int i) {
        this.selector = i;
        this.fragment = enrollAutoPayStepOneFragmentDE;
    }

    /**
     * A null value passes every cast and reaches the handler as null, while a value of another
     * type throws ClassCastException here.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda24(this.fragment, (NotificationPreference) obj);
                return;
            case 1:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda5(this.fragment, (BillSummary) obj);
                return;
            case 2:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda19(this.fragment, (EligibleInstallmentPlan) obj);
                return;
            // From here down, only the handler differs; swapping two of these selectors would
            // still compile and run, but would send errors to the wrong handler.
            case 3:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda31(this.fragment, (ErrorObserver) obj);
                return;
            case 4:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda11(this.fragment, (ErrorObserver) obj);
                return;
            case 5:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda18(this.fragment, (ErrorObserver) obj);
                return;
            case 6:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda23(this.fragment, (ErrorObserver) obj);
                return;
            // Selector 7 and any value beyond the listed ones reach setObservers$lambda30.
            default:
                EnrollAutoPayStepOneFragmentDE.setObservers$lambda30(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
