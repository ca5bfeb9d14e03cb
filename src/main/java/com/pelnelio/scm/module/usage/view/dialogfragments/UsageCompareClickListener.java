/*
 * Routes clicks on usage-compare dialog views to static handlers on the fragment. The action id
 * fixed at construction decides which handler runs.
 */
package com.pelnelio.scm.module.usage.view.dialogfragments;

import android.view.View;

public final class UsageCompareClickListener implements View.OnClickListener {
    public final int actionId;
    public final UsageCompareDialogFragment fragment;

    public UsageCompareClickListener(UsageCompareDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Unlike its sibling listeners, this one maps id 0 to toolbar back and 1 to applying
        // filters. Every other id cancels filters.
        switch (actionId) {
            case 0:
            UsageCompareDialogFragment.onToolbarBackClick(fragment, view);
            return;
            case 1:
            UsageCompareDialogFragment.onApplyFiltersClick(fragment, view);
            return;
            default:
            UsageCompareDialogFragment.onCancelFiltersClick(fragment, view);
        }
    }
}
