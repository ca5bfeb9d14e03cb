/*
 * Sends a dialog button click to one of three handlers, chosen by the action index fixed at
 * construction. The dialog and the button index are passed through unchanged.
 */
package com.gallara.mobileapp.view;

import android.content.DialogInterface;

import com.gallara.mobileapp.view.base.BaseActivity;

public final class BaseActivityDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public BaseActivityDialogListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        BaseActivity baseActivity = this.activity;
        // Cases 0 and 1 cast the activity to OnboardingActivity, so those indices need an
        // OnboardingActivity or the cast throws. Any other value, negatives included, reaches the
        // handler that accepts any BaseActivity.
        switch (action) {
            case 0:
                OnboardingActivity.onDialogPositiveClick((OnboardingActivity) baseActivity, dialogInterface, which);
                return;
            case 1:
                OnboardingActivity.onDialogNegativeClick((OnboardingActivity) baseActivity, dialogInterface, which);
                return;
            default:
                BaseActivity.onAlertDialogClick(baseActivity, dialogInterface, which);
                return;
        }
    }
}
