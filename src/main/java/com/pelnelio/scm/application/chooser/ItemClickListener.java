/*
 * One listener class serves three buttons of an item selection dialog. Id 0 calls the done
 * handler, id 1 the cancel handler, and any other id the navigation handler. Each handler receives
 * the stored fragment and the clicked view.
 */
package com.pelnelio.scm.application.chooser;

import android.view.View;

/**
 * Forwards click events to the item selection dialog, chosen by action id.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int id;
    public final ItemSelectionDialogFragment fragment;

    public ItemClickListener(ItemSelectionDialogFragment itemSelectionDialogFragment, int i) {
        this.id = i;
        this.fragment = itemSelectionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any id other than 0 or 1, such as 2 or -1, falls through to the navigation handler.
        switch (this.id) {
            case 0:
                ItemSelectionDialogFragment.onDoneClick(this.fragment, view);
                return;
            case 1:
                ItemSelectionDialogFragment.onCancelClick(this.fragment, view);
                return;
            default:
                ItemSelectionDialogFragment.onNavigationClick(this.fragment, view);
                return;
        }
    }
}
