/*
 * Routes clicks in DEOutageDetailFragment by the mode set at construction. Mode 0 cancels, mode 1
 * goes back, and any other mode dismisses the submitted dialog, so each button needs an instance
 * built with its own mode.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import android.view.View;

public final class DEOutageDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final DEOutageDetailFragment fragment;

    public DEOutageDetailClickListener(DEOutageDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DEOutageDetailFragment.onCancelClick(this.fragment, view);
                return;
            case 1:
                DEOutageDetailFragment.onBackClick(this.fragment, view);
                return;
            default:
                DEOutageDetailFragment.onSubmittedDialogDismissed(this.fragment, view);
                return;
        }
    }
}
