/*
 * One click listener class serves two views of the extension review fragment. Each instance keeps
 * the fragment and a fixed action number chosen at construction. Every click calls one of the
 * fragment's two static handlers, passing the fragment and the clicked view.
 */
package com.pelnelio.scm.module.billing.view.payment_extention;

import android.view.View;

// Forwards clicks to the fragment handler picked by actionId.
public final class ExtensionReviewClickListener implements View.OnClickListener {
    public final int actionId;
    public final ExtensionReviewFragment fragment;

    public ExtensionReviewClickListener(ExtensionReviewFragment extensionReviewFragment, int i) {
        this.actionId = i;
        this.fragment = extensionReviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ExtensionReviewFragment.onFirstViewClick(this.fragment, view);
                return;
            // Any actionId other than 0, such as 1, 5 or -1, reaches the second handler.
            default:
                ExtensionReviewFragment.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
