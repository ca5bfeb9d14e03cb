/*
 * Routes a click to one of three static handlers on DEOutageFragment. The handler is chosen by the
 * mode fixed at construction, so one listener class serves several views.
 */
package com.pelnelio.scm.module.outage.view;

import android.view.View;

public final class DEOutageFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final DEOutageFragment fragment;

    public DEOutageFragmentClickListener(DEOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DEOutageFragment.onMoreIconClick(this.fragment, view);
                return;
            case 1:
                DEOutageFragment.onOpenStatusClick(this.fragment, view);
                return;
            // Any mode other than 0 or 1, such as 2 or 9, falls through to the report button
            // handler.
            default:
                DEOutageFragment.onReportButtonClick(this.fragment, view);
                return;
        }
    }
}
