/*
 * Sends a click to one of two static HomeFragment handlers, passing the stored fragment and the
 * clicked view, with the choice fixed by the type given at construction.
 */
package com.pelnelio.scm.module.home.view;

import android.view.View;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeFragmentClickListener(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 runs the later action; any other value, such as 1 or 7, falls to the default
        // branch and enrolls.
        switch (this.type) {
            case 0:
                HomeFragment.onEbillPopupLater(this.fragment, view);
                return;
            default:
                HomeFragment.onEbillPopupEnroll(this.fragment, view);
                return;
        }
    }
}
