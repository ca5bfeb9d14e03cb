/*
 * Routes clicks in CheckAndCancelOutageFragment to its next, back or finish handler according to
 * the mode given at construction. Each button gets its own instance.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import android.view.View;

public final class CheckAndCancelOutageClickListener implements View.OnClickListener {
    public final int mode;
    public final CheckAndCancelOutageFragment fragment;

    public CheckAndCancelOutageClickListener(CheckAndCancelOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CheckAndCancelOutageFragment.onNextClicked(this.fragment, view);
                return;
            case 1:
                CheckAndCancelOutageFragment.onBackClicked(this.fragment, view);
                return;
            // Mode 2, or any value other than 0 and 1, reaches the finish handler.
            default:
                CheckAndCancelOutageFragment.onFinishClicked(this.fragment, view);
                return;
        }
    }
}
