/*
 * Routes a dialog key event to the static key handler of one of two selection dialog fragments,
 * chosen by an int id fixed at construction. Id 0 goes to the places dialog, and any other id goes
 * to the item selection dialog. The fragment given to the constructor must match its id, because
 * it is cast to the chosen fragment type.
 */
package com.pelnelio.scm.application.chooser;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pelnelio.scm.application.baseview.BaseDialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int id;
    public final BaseDialogFragment fragment;

    public DialogKeyListener(BaseDialogFragment baseDialogFragment, int i) {
        this.id = i;
        this.fragment = baseDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // The handler's boolean is returned as the key listener result, which tells the dialog
        // whether the key was consumed.
        switch (this.id) {
            case 0:
                // A fragment of any other type passed with id 0 throws a ClassCastException here.
                return GooglePlacesItemSelectionDialogFragment.onDialogKey((GooglePlacesItemSelectionDialogFragment) this.fragment, dialogInterface, i, keyEvent);
            default:
                return ItemSelectionDialogFragment.onDialogKey((ItemSelectionDialogFragment) this.fragment, dialogInterface, i, keyEvent);
        }
    }
}
