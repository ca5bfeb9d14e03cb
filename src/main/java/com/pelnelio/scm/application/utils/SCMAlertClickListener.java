/*
 * Handles a click on one of an SCMAlertDialog's buttons, chosen by the selector: 0 is positive, 1
 * is negative and any other value is neutral.
 */
package com.pelnelio.scm.application.utils;

import android.view.View;

public final class SCMAlertClickListener implements View.OnClickListener {
    public final SCMAlertDialog.SCMAlertController controller;

    public final SCMAlertDialog dialog;
    public final int selector;

    public SCMAlertClickListener(SCMAlertDialog.SCMAlertController controller, SCMAlertDialog dialog, int i) {
        this.selector = i;
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // As SCMAlertDialog.apply's button lambdas: dismiss first, then the button's listener.
        if (controller.getDissmissOnButtonClick()) {
            dialog.getAlertDialog().dismiss();
        }
        // The listener is read from the controller at click time, not at construction, so one set
        // later is still used. A null listener means the click does nothing beyond the optional
        // dismissal.
        View.OnClickListener listener;
        switch (this.selector) {
            case 0:
                listener = controller.getPositiveButtonClick();
                break;
            case 1:
                listener = controller.getNegativeButtonClick();
                break;
            default:
                listener = controller.getNeutralButtonClick();
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
