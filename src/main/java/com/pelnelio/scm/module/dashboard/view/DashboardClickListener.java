/*
 * Sends a click on an error view to one of two retry callbacks on the dashboard activity, together
 * with the ErrorObserver captured at construction and the clicked view. Selector 0 calls
 * retryRequestFromDialog, and any other value calls retryRequestFromError.
 */
package com.pelnelio.scm.module.dashboard.view;

import android.view.View;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class DashboardClickListener implements View.OnClickListener {
    // Picks which activity callback handles the click.
    public final int selector;
    public final DashboardActivity activity;
    /**
     * Captured once per listener and handed unchanged to whichever retry callback runs.
     */
    public final ErrorObserver errorObserver;

    public DashboardClickListener(DashboardActivity dashboardActivity, ErrorObserver errorObserver, int i) {
        this.selector = i;
        this.activity = dashboardActivity;
        this.errorObserver = errorObserver;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                DashboardActivity.retryRequestFromDialog(activity, errorObserver, view);
                return;
            default:
                DashboardActivity.retryRequestFromError(activity, errorObserver, view);
                return;
        }
    }
}
