/*
 * Lets the first MFA step fragment attach one listener type to four views, with each instance tied
 * at construction to one static handler of the fragment.
 */
package com.pelnelio.scm.module.common.view.mfa;

import android.view.View;

// Routes a click to one of the fragment's handlers, chosen by the selector.
public final class MFAStep1ClickListener implements View.OnClickListener {
    public final int selector;
    public final MFAStep1Fragment fragment;

    public MFAStep1ClickListener(MFAStep1Fragment mFAStep1Fragment, int i) {
        this.selector = i;
        this.fragment = mFAStep1Fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0, 1 and 2 pick the first three handlers, and any other value, such as 3, reaches the
        // fourth, with the fragment and the clicked view passed along.
        switch (this.selector) {
            case 0:
                MFAStep1Fragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                MFAStep1Fragment.onSecondButtonClick(this.fragment, view);
                return;
            case 2:
                MFAStep1Fragment.onThirdButtonClick(this.fragment, view);
                return;
            default:
                MFAStep1Fragment.onFourthButtonClick(this.fragment, view);
                return;
        }
    }
}
