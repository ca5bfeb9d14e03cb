/*
 * Routes clicks on usage dialog views to static handlers on the fragment. The handler is picked by
 * the action id given to the constructor, so one class serves every button.
 */
package com.pelnelio.scm.module.usage.view.dialogfragments;

import android.view.View;

public final class UsageClickListener implements View.OnClickListener {
    public final int actionId;
    public final UsageDialogFragment fragment;

    public UsageClickListener(UsageDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Ids 0, 1 and 2 select meter selection, applying filters and dismissal. Any other value
        // goes to toolbar back.
        switch (actionId) {
            case 0:
            UsageDialogFragment.onMeterSelectClick(fragment, view);
            return;
            case 1:
            UsageDialogFragment.applyFiltersOnClick(fragment, view);
            return;
            case 2:
            UsageDialogFragment.dismissOnClick(fragment, view);
            return;
            default:
            UsageDialogFragment.onToolbarBackClick(fragment, view);
        }
    }
}
