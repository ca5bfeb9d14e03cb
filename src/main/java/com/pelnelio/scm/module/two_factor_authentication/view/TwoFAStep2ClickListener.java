/*
 * A single click listener stands in for three buttons of TwoFAStep2Fragment. The caseId passed at
 * construction decides, on each click, which of the fragment's static handlers receives the
 * fragment and the clicked view.
 */
package com.pelnelio.scm.module.two_factor_authentication.view;

import android.view.View;

public final class TwoFAStep2ClickListener implements View.OnClickListener {
    public final int caseId;
    public final TwoFAStep2Fragment fragment;

    public TwoFAStep2ClickListener(TwoFAStep2Fragment twoFAStep2Fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = twoFAStep2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                TwoFAStep2Fragment.bindCancelClick$lambda$1(this.fragment, view);
                break;
            case 1:
                TwoFAStep2Fragment.bindNextClick$lambda$4(this.fragment, view);
                break;
            // Every caseId other than 0 and 1, not only 2, ends up in the resend handler.
            default:
                TwoFAStep2Fragment.bindResendClick$lambda$2(this.fragment, view);
                break;
        }
    }
}
