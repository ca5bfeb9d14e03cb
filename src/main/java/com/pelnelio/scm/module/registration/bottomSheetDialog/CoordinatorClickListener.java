/*
 * Routes a tap to one of two static handlers on BottomSheetDialogForOTPVerificationLogin and
 * passes along the tapped view, a CoordinatorLayout and the dialog.
 */
package com.pelnelio.scm.module.registration.bottomSheetDialog;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorClickListener implements View.OnClickListener {
    public final int actionType;
    public final CoordinatorLayout coordinatorLayout;
    public final BottomSheetDialogForOTPVerificationLogin dialog;

    /**
     * Layout-first argument order sets actionType 0, which runs onValidateClick. The two
     * constructors differ only in parameter order, so swapping the arguments changes the action.
     */
    public CoordinatorClickListener(CoordinatorLayout coordinatorLayout, BottomSheetDialogForOTPVerificationLogin dialog) {
        this.actionType = 0;
        this.coordinatorLayout = coordinatorLayout;
        this.dialog = dialog;
    }

    /**
     * Dialog-first argument order sets actionType 1, which runs onSubmitClick.
     */
    public CoordinatorClickListener(BottomSheetDialogForOTPVerificationLogin dialog, CoordinatorLayout coordinatorLayout) {
        this.actionType = 1;
        this.dialog = dialog;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                BottomSheetDialogForOTPVerificationLogin.onValidateClick(view, coordinatorLayout, dialog);
                break;
            // actionType is final and only the two constructors set it, so only the value 1
            // reaches this branch.
            default:
                BottomSheetDialogForOTPVerificationLogin dialogParam = this.dialog;
                BottomSheetDialogForOTPVerificationLogin.onSubmitClick(view, coordinatorLayout, dialogParam);
                break;
        }
    }
}
