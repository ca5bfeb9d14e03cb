/*
 * Forwards a click to the next-step or previous-step handler of DEReportOutageFragment, picked by
 * the mode given when the listener is built.
 */
package com.pelnelio.scm.module.outage.view;

import android.view.View;

public final class DEReportOutageClickListener implements View.OnClickListener {
    public final int mode;
    public final DEReportOutageFragment fragment;

    public DEReportOutageClickListener(DEReportOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DEReportOutageFragment.onNextClicked(this.fragment, view);
                return;
            // Every mode except 0 goes to the previous handler, so mode 1 and mode 7 both step
            // back.
            default:
                DEReportOutageFragment.onPreviousClicked(this.fragment, view);
                return;
        }
    }
}
