/*
 * Routes LiveData values to PreLoginEnrollInCAREorLIRAFragment through one observer class. The
 * action code picks one of four cases: a String eligibility result, a Boolean registration result,
 * a String mail-sent value, or an ErrorObserver. The code is final, so an instance built for one
 * stream always casts that stream's values the same way.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

/* Routes an observed value to the PreLoginEnrollInCAREorLIRAFragment handler chosen by action. */
public final class PreLoginEnrollInCAREorLIRAFragmentObserver implements Observer {
    public final int action;
    public final PreLoginEnrollInCAREorLIRAFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                PreLoginEnrollInCAREorLIRAFragment.handleEligibilityResult(this.fragment, (String) obj);
                return;
            case 1:
                PreLoginEnrollInCAREorLIRAFragment.handleRegistrationResult(this.fragment, (Boolean) obj);
                return;
            // Codes 0 and 2 both cast to String, so if an instance is built with the wrong one of
            // the two, the cast still succeeds and the value reaches the wrong handler.
            case 2:
                PreLoginEnrollInCAREorLIRAFragment.handleLiraCareMailSent(this.fragment, (String) obj);
                return;
            // Every code from 3 up, and every negative code, sends the value to observeErrors as
            // an ErrorObserver.
            default:
                PreLoginEnrollInCAREorLIRAFragment.observeErrors(this.fragment, (ErrorObserver) obj);
                return;
        }
    }

    public PreLoginEnrollInCAREorLIRAFragmentObserver(PreLoginEnrollInCAREorLIRAFragment preLoginEnrollInCAREorLIRAFragment, int i) {
        this.action = i;
        this.fragment = preLoginEnrollInCAREorLIRAFragment;
    }
}
