package com.gallara.mobileapp.view;

import android.content.DialogInterface;

/**
 * Routes a dialog button click to confirm or cancel on SettingsActivity, chosen by an index set at
 * construction.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsDialogListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        SettingsActivity settingsActivity = this.activity;
        // 0 goes to onDialogConfirmClick. Any other value goes to onDialogCancelClick, and the
        // button index is passed through unchanged.
        switch (action) {
            case 0:
                SettingsActivity.onDialogConfirmClick(settingsActivity, dialogInterface, which);
                return;
            default:
                SettingsActivity.onDialogCancelClick(settingsActivity, dialogInterface, which);
                return;
        }
    }
}
