package com.gallara.mobileapp.view;

import android.view.View;

/**
 * Routes a click to one of two static OfflineActivity handlers, chosen by an index set at
 * construction.
 */
public final class OfflineClickListener implements View.OnClickListener {
    public final int action;
    public final OfflineActivity activity;

    public OfflineClickListener(OfflineActivity offlineActivity, int action) {
        this.action = action;
        this.activity = offlineActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        OfflineActivity offlineActivity = this.activity;
        // 0 goes to onRetryClick. Every other value, not just 1, goes to onOutagesClick.
        switch (action) {
            case 0:
                OfflineActivity.onRetryClick(offlineActivity, view);
                return;
            default:
                OfflineActivity.onOutagesClick(offlineActivity, view);
                return;
        }
    }
}
