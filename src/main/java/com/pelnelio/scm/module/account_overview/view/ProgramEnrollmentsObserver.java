/*
 * Routes observed errors for the program enrollments fragment to one of two static handlers picked
 * by kind. Both branches cast the value to ErrorObserver, so only the target handler differs.
 */
package com.pelnelio.scm.module.account_overview.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

// Forwards an observed error to the program enrollments handler chosen by kind.
public final class ProgramEnrollmentsObserver implements Observer {
    public final int kind;
    public final ProgramEnrollmentsFragment fragment;

    public ProgramEnrollmentsObserver(ProgramEnrollmentsFragment programEnrollmentsFragment, int kind) {
        this.kind = kind;
        this.fragment = programEnrollmentsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ProgramEnrollmentsFragment.onServiceAccountError(this.fragment, (ErrorObserver) obj);
                return;
            // Every kind except 0 goes to the preference update error handler.
            default:
                ProgramEnrollmentsFragment.onPreferenceUpdateError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
