/*
 * One Observer class routes three observed streams into TwoFAStepOneFragment's static handlers,
 * chosen by the caseId given at construction. Cases 0 and 1 cast the value to TwoFAData, and any
 * other case casts it to ErrorObserver, so the caseId and the observed data type must match.
 */
package com.pelnelio.scm.module.two_factor_authentication.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.two_factor_authentication.model.TwoFAData;

public final class TwoFAStepOneChangeObserver implements Observer {
    public final int caseId;
    public final TwoFAStepOneFragment fragment;

    public TwoFAStepOneChangeObserver(TwoFAStepOneFragment twoFAStepOneFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = twoFAStepOneFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                TwoFAStepOneFragment.observeTwoFAData$lambda$14(this.fragment, (TwoFAData) obj);
                break;
            case 1:
                TwoFAStepOneFragment.observeTwoFAData$lambda$16(this.fragment, (TwoFAData) obj);
                break;
            // The default branch handles every caseId except 0 and 1. A value that is not an
            // ErrorObserver fails the cast here.
            default:
                TwoFAStepOneFragment.observeTwoFAData$lambda$20(this.fragment, (ErrorObserver) obj);
                break;
        }
    }
}
