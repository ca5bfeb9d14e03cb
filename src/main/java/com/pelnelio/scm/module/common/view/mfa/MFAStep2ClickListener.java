/*
 * Lets the second MFA step fragment attach one listener type to three views, with each instance
 * bound at construction to one static handler.
 */
package com.pelnelio.scm.module.common.view.mfa;

import android.view.View;

// Routes a click to one of the fragment's handlers, chosen by the selector.
public final class MFAStep2ClickListener implements View.OnClickListener {
    public final int selector;
    public final MFAStep2Fragment fragment;

    public MFAStep2ClickListener(MFAStep2Fragment mFAStep2Fragment, int i) {
        this.selector = i;
        this.fragment = mFAStep2Fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 pick the first two handlers, and any other value reaches the third, each handler
        // receiving the fragment and the clicked view.
        switch (this.selector) {
            case 0:
                MFAStep2Fragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                MFAStep2Fragment.onSecondButtonClick(this.fragment, view);
                return;
            default:
                MFAStep2Fragment.onThirdButtonClick(this.fragment, view);
                return;
        }
    }
}
