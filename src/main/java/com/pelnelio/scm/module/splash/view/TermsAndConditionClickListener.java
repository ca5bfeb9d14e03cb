/*
 * Dispatches clicks on the terms and conditions screen by an id fixed at construction, always
 * passing the activity and the clicked view. Ids 0 to 3 call accept, decline, back and retry on
 * ActTermsAndCondition, while 4 and above call dialog handlers held on
 * ActTermsAndCondition$createWebViewClient$1.
 */
package com.pelnelio.scm.module.splash.view;

import android.view.View;

public final class TermsAndConditionClickListener implements View.OnClickListener {
    public final int clickId;
    public final ActTermsAndCondition activity;

    public TermsAndConditionClickListener(ActTermsAndCondition actTermsAndCondition, int i) {
        this.clickId = i;
        this.activity = actTermsAndCondition;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                ActTermsAndCondition.onAcceptClick(this.activity,view);
                return;
            case 1:
                ActTermsAndCondition.onDeclineClick(this.activity,view);
                return;
            case 2:
                ActTermsAndCondition.onBackClick(this.activity,view);
                return;
            case 3:
                ActTermsAndCondition.onRetryClick(this.activity,view);
                return;
            case 4:
                ActTermsAndCondition$createWebViewClient$1.onDialogPositiveClick(this.activity,view);
                return;
            // Id 5 takes the negative dialog path, and every id outside 0 to 5 dismisses.
            case 5:
                ActTermsAndCondition$createWebViewClient$1.onDialogNegativeClick(this.activity,view);
                return;
            default:
                ActTermsAndCondition$createWebViewClient$1.onDialogDismissClick(this.activity,view);
                return;
        }
    }
}
