/*
 * Forwards clicks from views inside a BottomSheetDialog to three static handlers declared on
 * WaysToSaveFragment. The handlers receive the dialog itself, not the fragment, so this listener
 * holds no fragment reference.
 */
package com.pelnelio.scm.module.my_profile.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Forwards a click inside the bottom sheet dialog to the WaysToSaveFragment handler chosen by {@code type}. */
public final class WaysToSaveDialogClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public WaysToSaveDialogClickListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.type = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 have their own handlers; 2 and any other value use
        // m149setBottomSheetDialog$lambda5.
        switch (this.type) {
            case 0:
                WaysToSaveFragment.m145setBottomSheetDialog$lambda1(this.dialog, view);
                return;
            case 1:
                WaysToSaveFragment.m147setBottomSheetDialog$lambda3(this.dialog, view);
                return;
            default:
                WaysToSaveFragment.m149setBottomSheetDialog$lambda5(this.dialog, view);
                return;
        }
    }
}
