/*
 * Routes clicks in VerifyLocationOutageFragment using the mode fixed when the listener is built.
 * Mode 0 goes to the next handler, and any other mode goes to the previous handler.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import android.view.View;

public final class VerifyLocationOutageClickListener implements View.OnClickListener {
    public final int mode;
    public final VerifyLocationOutageFragment fragment;

    public VerifyLocationOutageClickListener(VerifyLocationOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VerifyLocationOutageFragment.onNextClick(this.fragment, view);
                return;
            default:
                VerifyLocationOutageFragment.onPreviousClick(this.fragment, view);
                return;
        }
    }
}
