/*
 * Routes values observed for EnrollInCAREorLIRAFragment to one of three static handlers chosen by
 * the action code: a String eligibility result, a Boolean enroll result, or an ErrorObserver. Each
 * instance is bound to one code for its lifetime, so the code given at construction must match the
 * value type of the stream it observes, or the cast throws.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

/* Routes an observed value to the EnrollInCAREorLIRAFragment handler chosen by action. */
public final class EnrollInCAREorLIRAFragmentObserver implements Observer {
    public final int action;
    public final EnrollInCAREorLIRAFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                EnrollInCAREorLIRAFragment.handleEligibilityResult(this.fragment, (String) obj);
                return;
            case 1:
                EnrollInCAREorLIRAFragment.handleEnrollResult(this.fragment, (Boolean) obj);
                return;
            // Codes other than 0 and 1, including negatives, all reach the error handler.
            default:
                EnrollInCAREorLIRAFragment.handleError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }

    public EnrollInCAREorLIRAFragmentObserver(EnrollInCAREorLIRAFragment enrollInCAREorLIRAFragment, int i) {
        this.action = i;
        this.fragment = enrollInCAREorLIRAFragment;
    }
}
