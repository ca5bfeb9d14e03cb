/*
 * Feeds androidx.lifecycle.Observer updates into EPPFragment's static handlers, using one listener
 * per observed stream. The index chooses both the handler and the type the incoming raw value is
 * cast to.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class EPPFragmentChangeListener implements androidx.lifecycle.Observer {
    public final int index;
    public final EPPFragment fragment;

    public EPPFragmentChangeListener(EPPFragment ePPFragment, int i) {
        this.index = i;
        this.fragment = ePPFragment;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        // The index must match the stream the listener observes. Index 1 expects an
        // EPPEligibility, so attaching it to a Boolean stream throws ClassCastException on the
        // first non-null update.
        switch (this.index) {
            case 0:
                EPPFragment.onNotificationPreferenceChanged(this.fragment, (com.pelnelio.scm.module.notificationpreff.model.NotificationPreference) obj);
                return;
            case 1:
                EPPFragment.onEligibilityChanged(this.fragment, (com.pelnelio.scm.module.billing.model.EPPEligibility) obj);
                return;
            case 2:
                EPPFragment.onFlagChanged(this.fragment, (java.lang.Boolean) obj);
                return;
            case 3:
                EPPFragment.onFirstErrorChanged(this.fragment, (com.pelnelio.scm.application.base_network.baseParser.ErrorObserver) obj);
                return;
            // Index 3 and every value above it reach an error handler, but only index 3 reaches
            // onFirstErrorChanged.
            default:
                EPPFragment.onSecondErrorChanged(this.fragment, (com.pelnelio.scm.application.base_network.baseParser.ErrorObserver) obj);
                return;
        }
    }
}
