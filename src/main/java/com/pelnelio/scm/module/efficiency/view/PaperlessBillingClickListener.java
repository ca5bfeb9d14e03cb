/*
 * Sends a paperless billing click to the fragment's static handlers, with the clicked view.
 * Selector 0 enrolls, and any other selector value unenrolls, so a listener built with an
 * unexpected value acts as the unenroll control.
 */
package com.pelnelio.scm.module.efficiency.view;

import android.view.View;

public final class PaperlessBillingClickListener implements View.OnClickListener {
    // Picks which fragment callback handles the click.
    public final int selector;
    public final PaperlessBillingFragment fragment;

    public PaperlessBillingClickListener(PaperlessBillingFragment paperlessBillingFragment, int i) {
        this.selector = i;
        this.fragment = paperlessBillingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                PaperlessBillingFragment.onEnrollClicked(fragment, view);
                return;
            default:
                PaperlessBillingFragment.onUnEnrollClicked(fragment, view);
                return;
        }
    }
}
