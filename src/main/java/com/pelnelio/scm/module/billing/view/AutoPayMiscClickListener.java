/*
 * Sends a click to one of four static handlers picked by the selector set at construction; no
 * fragment is held, so each handler gets only the clicked view.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class AutoPayMiscClickListener implements View.OnClickListener {
    public final int selector;

    public AutoPayMiscClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnrollAutoPayStepOneFragmentDE$setObservers$1.onValueCommitted$lambda0(view);
                return;
            case 1:
                APPSignatureConfirmationDialogFragment.onViewCreated$lambda6(view);
                return;
            case 2:
                EnrollAutoPayStepOneFragmentDE.setListeners$lambda11(view);
                return;
            // Any selector other than 0, 1 or 2, such as 3 or -1, lands here.
            default:
                FlexibleDueDateFragment.onCreateDialog$lambda4(view);
                return;
        }
    }
}
