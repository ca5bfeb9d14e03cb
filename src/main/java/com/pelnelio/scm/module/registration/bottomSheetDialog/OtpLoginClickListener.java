/*
 * Forwards a tap to one of three static handlers on BottomSheetDialogForOTPVerificationLogin,
 * chosen by the integer given to the constructor.
 */
package com.pelnelio.scm.module.registration.bottomSheetDialog;

import android.view.View;

public final class OtpLoginClickListener implements View.OnClickListener {
    public final int actionType;
    public final BottomSheetDialogForOTPVerificationLogin dialog;

    /**
     * A type of 0 runs onCancelClick and 1 runs onBackToChannelSelection. Any other value,
     * negatives included, falls to onResendOtpClick.
     */
    public OtpLoginClickListener(BottomSheetDialogForOTPVerificationLogin dialog, int type) {
        this.actionType = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                BottomSheetDialogForOTPVerificationLogin.onCancelClick(dialog, view);
                break;
            case 1:
                BottomSheetDialogForOTPVerificationLogin.onBackToChannelSelection(dialog, view);
                break;
            default:
                BottomSheetDialogForOTPVerificationLogin.onResendOtpClick(dialog, view);
                break;
        }
    }
}
