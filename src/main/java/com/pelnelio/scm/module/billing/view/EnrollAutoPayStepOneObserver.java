/*
 * Hands observed values to one of two updateUI handlers on EnrollAutoPayStepOneFragment: selector
 * 0 expects an ArrayList, and any other selector an ErrorObserver.
 */
package com.pelnelio.scm.module.billing.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class EnrollAutoPayStepOneObserver implements Observer {
    public final int selector;
    public final EnrollAutoPayStepOneFragment fragment;

    public EnrollAutoPayStepOneObserver(EnrollAutoPayStepOneFragment enrollAutoPayStepOneFragment, int i) {
        this.selector = i;
        this.fragment = enrollAutoPayStepOneFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                // The list is cast raw, so the types of its elements are not checked here.
                EnrollAutoPayStepOneFragment.updateUI$lambda31(this.fragment, (ArrayList) obj);
                return;
            default:
                EnrollAutoPayStepOneFragment.updateUI$lambda28(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
