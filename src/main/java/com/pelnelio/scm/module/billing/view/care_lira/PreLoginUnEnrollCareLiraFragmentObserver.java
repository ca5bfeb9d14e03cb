/*
 * Routes LiveData values to PreLoginUnEnrollCareLiraFragment by action code. Code 0 hands a
 * Boolean to handleUnenrollResult, code 1 hands a String to onUnenrollSuccess, and any other code
 * hands an ErrorObserver to onErrorChanged.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

/* Routes an observed value to the PreLoginUnEnrollCareLiraFragment handler chosen by action. */
public final class PreLoginUnEnrollCareLiraFragmentObserver implements Observer {
    public final int action;
    public final PreLoginUnEnrollCareLiraFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                PreLoginUnEnrollCareLiraFragment.handleUnenrollResult(this.fragment, (Boolean) obj);
                return;
            case 1:
                PreLoginUnEnrollCareLiraFragment.onUnenrollSuccess(this.fragment, (String) obj);
                return;
            default:
                PreLoginUnEnrollCareLiraFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }

    /**
     * The code must match the type of the stream this instance observes. The casts in onChanged
     * are only checked when a value arrives, so a mismatch surfaces then as ClassCastException.
     */
    public PreLoginUnEnrollCareLiraFragmentObserver(PreLoginUnEnrollCareLiraFragment preLoginUnEnrollCareLiraFragment, int i) {
        this.action = i;
        this.fragment = preLoginUnEnrollCareLiraFragment;
    }
}
