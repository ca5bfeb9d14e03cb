/*
 * Relays LiveData emissions to HighUsageAlertDialogFragment. The id chosen at construction fixes
 * both the handler and the type the emitted Object is cast to: HighUsageData, String or
 * ErrorObserver.
 */
package com.pelnelio.scm.module.usage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.usage.model.HighUsageData;

public final class HighUsageAlertObserver implements Observer {
    // Selects which fragment callback this observer forwards to.
    public final int id;
    public final HighUsageAlertDialogFragment fragment;

    public HighUsageAlertObserver(HighUsageAlertDialogFragment highUsageAlertDialogFragment, int i) {
        this.id = i;
        this.fragment = highUsageAlertDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // An instance registered with the wrong id for its LiveData throws ClassCastException in
        // the chosen branch on the first non-null emission.
        switch (this.id) {
            case 0:
                HighUsageAlertDialogFragment.initViewDataLambda8(this.fragment, (HighUsageData) obj);
                return;
            case 1:
                HighUsageAlertDialogFragment.onStringValueChanged(this.fragment, (String) obj);
                return;
            // Any id besides 0 and 1 treats the value as an ErrorObserver.
            default:
                HighUsageAlertDialogFragment.initViewDataLambda11(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
