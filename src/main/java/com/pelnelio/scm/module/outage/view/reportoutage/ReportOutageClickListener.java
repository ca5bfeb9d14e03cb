/*
 * Routes clicks in ReportOutageFragment using the mode stored when the listener is created. Mode 0
 * chooses an address, mode 1 cancels, and any other mode goes to the next step.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import android.view.View;

public final class ReportOutageClickListener implements View.OnClickListener {
    public final int mode;
    public final ReportOutageFragment fragment;

    public ReportOutageClickListener(ReportOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ReportOutageFragment.onChooseAddressClicked(this.fragment, view);
                return;
            case 1:
                ReportOutageFragment.onCancelClicked(this.fragment, view);
                return;
            default:
                ReportOutageFragment.onNextClicked(this.fragment, view);
                return;
        }
    }
}
