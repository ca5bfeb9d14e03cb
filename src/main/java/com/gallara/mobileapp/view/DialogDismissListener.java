/*
 * Sends a dialog dismissal, with the DialogInterface, to a static handler on SplashActivity or on
 * one of two OTP bottom-sheet classes, chosen by an index fixed at construction.
 */
package com.gallara.mobileapp.view;

import android.content.DialogInterface;

import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification;
import com.pelnelio.scm.module.registration.bottomSheetDialog.BottomSheetDialogForOTPVerificationLogin;

// The action index selects both the target's type and the handler it is passed to.
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final Object target;

    public DialogDismissListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        Object obj = this.target;
        // Only 0 and 1 are matched explicitly. Index 2, or any other value, goes to the
        // login-sheet handler, so its target must be that class or the cast throws
        // ClassCastException.
        switch (action) {
            case 0:
                SplashActivity.onDialogDismissed((SplashActivity) obj, dialogInterface);
                return;
            case 1:
                BottomSheetDialogForOTPVerification.onSheetDismissed((BottomSheetDialogForOTPVerification) obj, dialogInterface);
                return;
            default:
                BottomSheetDialogForOTPVerificationLogin.onLoginSheetDismissed((BottomSheetDialogForOTPVerificationLogin) obj, dialogInterface);
                return;
        }
    }
}
