/*
 * A deferred task that, when run, calls one of two static update methods on
 * BottomSheetDialogForOTPVerificationLogin with the stored dialog.
 */
package com.pelnelio.scm.module.registration.bottomSheetDialog;

public final class OtpLoginRunnable implements Runnable {
    public final int actionType;
    public final BottomSheetDialogForOTPVerificationLogin dialog;

    /**
     * A type of 0 runs updateTfaTextRun, and every other value runs updateVisibility.
     */
    public OtpLoginRunnable(BottomSheetDialogForOTPVerificationLogin dialog, int type) {
        this.actionType = type;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                BottomSheetDialogForOTPVerificationLogin.updateTfaTextRun(dialog);
                break;
            default:
                BottomSheetDialogForOTPVerificationLogin.updateVisibility(dialog);
                break;
        }
    }
}
