/*
 * Dispatches clicks in DECancelOutagePostLoginFragment to the next, abandon or close-activity
 * handler according to the mode passed at construction.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import android.view.View;

public final class DECancelOutagePostLoginClickListener implements View.OnClickListener {
    public final int mode;
    public final DECancelOutagePostLoginFragment fragment;

    public DECancelOutagePostLoginClickListener(DECancelOutagePostLoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DECancelOutagePostLoginFragment.onNextClicked(this.fragment, view);
                return;
            case 1:
                DECancelOutagePostLoginFragment.onAbandonClicked(this.fragment, view);
                return;
            // Every mode other than 0 and 1 closes the activity, so an unexpected mode value ends
            // the flow instead of being ignored.
            default:
                DECancelOutagePostLoginFragment.onCloseActivityClicked(this.fragment, view);
                return;
        }
    }
}
