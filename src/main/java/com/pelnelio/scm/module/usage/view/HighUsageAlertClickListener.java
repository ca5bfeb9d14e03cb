/*
 * Dispatches clicks from HighUsageAlertDialogFragment's views to one of five static handlers on
 * that fragment. Each instance is bound to one fragment and one id, so each clickable view needs
 * its own instance with the matching id.
 */
package com.pelnelio.scm.module.usage.view;

import android.view.View;

public final class HighUsageAlertClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener forwards to.
    public final int id;
    public final HighUsageAlertDialogFragment fragment;

    public HighUsageAlertClickListener(HighUsageAlertDialogFragment highUsageAlertDialogFragment, int i) {
        this.id = i;
        this.fragment = highUsageAlertDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HighUsageAlertDialogFragment.initViewsLambda0(this.fragment, view);
                return;
            case 1:
                HighUsageAlertDialogFragment.initViewsLambda1(this.fragment, view);
                return;
            case 2:
                HighUsageAlertDialogFragment.initViewsLambda2(this.fragment, view);
                return;
            case 3:
                HighUsageAlertDialogFragment.initViewsLambda3(this.fragment, view);
                return;
            // Ids 0 to 3 map to handlers 0 to 3, and every other id, for example 4 or 7, reaches
            // initViewsLambda5, so handler suffixes and ids stop lining up here.
            default:
                HighUsageAlertDialogFragment.initViewsLambda5(this.fragment, view);
                return;
        }
    }
}
