/*
 * Passes observed values to ActTermsAndCondition. With event id 0 the value is cast to String for
 * the content handler, and with any other id it is cast to ErrorObserver for the error handler, so
 * a mismatched type throws ClassCastException.
 */
package com.pelnelio.scm.module.splash.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class TermsAndConditionObserver implements Observer<Object> {
    public final int eventId;
    public final ActTermsAndCondition activity;

    public TermsAndConditionObserver(ActTermsAndCondition actTermsAndCondition, int i) {
        this.eventId = i;
        this.activity = actTermsAndCondition;
    }

    @Override 
    public final void onChanged(Object obj) {
        switch (this.eventId) {
            case 0:
                ActTermsAndCondition.onTermsContentLoaded(this.activity,(String) obj);
                return;
            default:
                ActTermsAndCondition.onErrorReceived(this.activity,(ErrorObserver) obj);
                return;
        }
    }
}
