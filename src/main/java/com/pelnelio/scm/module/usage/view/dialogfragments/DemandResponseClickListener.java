/*
 * Routes clicks on demand-response dialog views to static handlers on the fragment. The handler is
 * chosen by an action id fixed at construction, so one class serves several buttons.
 */
package com.pelnelio.scm.module.usage.view.dialogfragments;

import android.view.View;

public final class DemandResponseClickListener implements View.OnClickListener {
    public final int actionId;
    public final DemandResponseDialogFragment fragment;

    public DemandResponseClickListener(DemandResponseDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Ids 0, 1 and 2 select the campaign, apply and cancel handlers. Any other id, including
        // negatives, falls to the toolbar back handler.
        switch (actionId) {
            case 0:
            DemandResponseDialogFragment.onCampaignClick(fragment, view);
            return;
            case 1:
            DemandResponseDialogFragment.onApplyClick(fragment, view);
            return;
            case 2:
            DemandResponseDialogFragment.onCancelClick(fragment, view);
            return;
            default:
            DemandResponseDialogFragment.onToolbarBackClick(fragment, view);
        }
    }
}
