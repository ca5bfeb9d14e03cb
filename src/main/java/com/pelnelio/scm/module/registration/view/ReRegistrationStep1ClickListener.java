/*
 * Dispatches clicks on the first re-registration step to fragment methods chosen by the id fixed
 * at construction; ids 0, 1 and the default call instance methods on the fragment, while ids 2 to
 * 4 call static helpers that take the fragment explicitly.
 */
package com.pelnelio.scm.module.registration.view;

import android.view.View;

public final class ReRegistrationStep1ClickListener implements View.OnClickListener {
    public final ReRegistrationStep1Fragment fragment;
    public final int id;

    public ReRegistrationStep1ClickListener(ReRegistrationStep1Fragment reRegistrationStep1Fragment, int i) {
        this.id = i;
        this.fragment = reRegistrationStep1Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 runs the fragment's onBackPressed. Ids above 4, and negatives, run onNextClicked.
        switch (id) {
            case 0:
                fragment.onBackPressed();
                return;
            // onBackClicked receives the fragment both as receiver and as first argument, plus the
            // clicked view, whereas onBackPressed at id 0 is called with no arguments.
            case 1:
                fragment.onBackClicked(fragment, view);
                return;
            case 2:
                ReRegistrationStep1Fragment.initListeners$lambda11(fragment, view);
                return;
            case 3:
                ReRegistrationStep1Fragment.initListeners$lambda12(fragment, view);
                return;
            case 4:
                ReRegistrationStep1Fragment.initListeners$lambda13(fragment, view);
                return;
            default:
                fragment.onNextClicked(fragment, view);
                return;
        }
    }
}
