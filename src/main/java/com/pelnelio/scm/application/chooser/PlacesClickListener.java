/*
 * One listener class serves two buttons of the places selection dialog. Id 0 calls the cancel
 * handler, and any other id calls the back-button handler, each given the stored fragment and the
 * clicked view.
 */
package com.pelnelio.scm.application.chooser;

import android.view.View;

/**
 * Forwards click events to the places selection dialog, chosen by action id.
 */
public final class PlacesClickListener implements View.OnClickListener {
    public final int id;
    public final GooglePlacesItemSelectionDialogFragment fragment;

    public PlacesClickListener(GooglePlacesItemSelectionDialogFragment googlePlacesItemSelectionDialogFragment, int i) {
        this.id = i;
        this.fragment = googlePlacesItemSelectionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects cancel; every other value, negatives included, is treated as back.
        switch (this.id) {
            case 0:
                GooglePlacesItemSelectionDialogFragment.onCancelClick(this.fragment, view);
                return;
            default:
                GooglePlacesItemSelectionDialogFragment.onBackButtonClick(this.fragment, view);
                return;
        }
    }
}
