/*
 * A single View.OnClickListener serves four clickable views of TwoFAStepOneFragment. The caseId
 * captured at construction selects, on each click, which setupClicks handler receives the fragment
 * and the clicked view.
 */
package com.pelnelio.scm.module.two_factor_authentication.view;

import android.view.View;

public final class TwoFAStepOneClickListener implements View.OnClickListener {
    public final int caseId;
    public final TwoFAStepOneFragment fragment;

    public TwoFAStepOneClickListener(TwoFAStepOneFragment twoFAStepOneFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = twoFAStepOneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                TwoFAStepOneFragment.setupClicks$lambda$8(this.fragment, view);
                break;
            case 1:
                TwoFAStepOneFragment.setupClicks$lambda$9(this.fragment, view);
                break;
            case 2:
                TwoFAStepOneFragment.setupClicks$lambda$2(this.fragment, view);
                break;
            // The default branch catches 3 and any other unlisted value, so a mistyped caseId
            // silently runs setupClicks$lambda$1 instead of failing.
            default:
                TwoFAStepOneFragment.setupClicks$lambda$1(this.fragment, view);
                break;
        }
    }
}
