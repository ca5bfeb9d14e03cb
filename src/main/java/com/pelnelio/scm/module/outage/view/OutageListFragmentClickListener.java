/*
 * Sends a click to one of two OutageListFragment handlers, chosen by the mode stored at
 * construction. Mode 0 closes the area message, and any other mode starts the report outage
 * action.
 */
package com.pelnelio.scm.module.outage.view;

import android.view.View;

public final class OutageListFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final OutageListFragment fragment;

    public OutageListFragmentClickListener(OutageListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OutageListFragment.onCloseAreaMessageClick(this.fragment, view);
                return;
            default:
                OutageListFragment.onReportOutageClick(this.fragment, view);
                return;
        }
    }
}
