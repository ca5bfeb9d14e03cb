/*
 * Routes clicks from one listener class to several fragment handlers. The int given at
 * construction picks the handler, and the stored fragment is cast to the type that handler takes
 * and passed along with the clicked view. Kinds 0 to 7 go to program enrollment handlers, and any
 * other value goes to the meter information handler.
 */
package com.pelnelio.scm.module.account_overview.view;

import android.view.View;

import com.pelnelio.scm.application.baseview.BaseFragment;

// Forwards a click to the fragment handler chosen by kind.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Must be the fragment type the kind expects; a mismatch compiles but throws
     * ClassCastException only when the click happens.
     */
    public final BaseFragment fragment;

    public ClickDispatcher(int kind, BaseFragment baseFragment) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 calls a static on a separate class, though the same fragment is cast and
                // passed.
                ProgramEnrollmentsFragment$setObservers$2.refreshOverviewOnDismiss((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            case 1:
                ProgramEnrollmentsFragment.openAutoPayScreen((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            case 2:
                ProgramEnrollmentsFragment.openWaysToSaveScreen((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            case 3:
                ProgramEnrollmentsFragment.onPaperlessSwitchClick((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            case 4:
                ProgramEnrollmentsFragment.onEnrollCancelClick((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            case 5:
                ProgramEnrollmentsFragment.onEnrollConfirmClick((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            case 6:
                ProgramEnrollmentsFragment.onUnenrollCancelClick((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            case 7:
                ProgramEnrollmentsFragment.onUnenrollConfirmClick((ProgramEnrollmentsFragment) this.fragment, view);
                return;
            default:
                // Every value outside 0 to 7, negative ones included, lands here, so the fragment
                // must then be a MeterInformationFragment.
                MeterInformationFragment.handleServiceAccountClick((MeterInformationFragment) this.fragment, view);
                return;
        }
    }
}
