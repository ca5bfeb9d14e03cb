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
        // Selector 0 is the positive button and 1 the negative. Every other value, negatives
        // included, is handled as neutral.
        switch (this.selector) {
            case 0:
                SCMAlertDialog.handlePositiveClick(controller, dialog, view);
                return;
            case 1:
                SCMAlertDialog.handleNegativeClick(controller, dialog, view);
                return;
            default:
                SCMAlertDialog.handleNeutralClick(controller, dialog, view);
        }
    }
}
