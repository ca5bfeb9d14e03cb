/*
 * Lets the review details fragment attach one listener type to three buttons, with each instance
 * bound to a static handler by the int given at construction.
 */
package com.pelnelio.scm.module.common.view;

import android.view.View;

// Routes a click to one of the fragment's handlers, chosen by the selector.
public final class ReviewDetailsClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick the first two handlers, and any other value, such as 2 or -1, reaches the
     * third.
     */
    public final int selector;
    public final ReviewDetailsFragment fragment;

    public ReviewDetailsClickListener(ReviewDetailsFragment reviewDetailsFragment, int i) {
        this.selector = i;
        this.fragment = reviewDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                ReviewDetailsFragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                ReviewDetailsFragment.onSecondButtonClick(this.fragment, view);
                return;
            default:
                ReviewDetailsFragment.onThirdButtonClick(this.fragment, view);
                return;
        }
    }
}
